/*
 * Callbacks for the two outcomes of an exit prompt, confirmed or cancelled.
 */
package com.GarreRen.IAP.MM;

public interface ISDKExitCallBack {
	public void onConfirmExit();
	public void onCancelExit();
}
