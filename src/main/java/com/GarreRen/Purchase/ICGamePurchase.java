package com.GarreRen.Purchase;

import java.util.HashMap;

/**
 * Results of the purchase backend: init state, and bill state with its values keyed 30001 to 30004.
 */
public interface ICGamePurchase {
	public void OnCGameInitFinish(int state);
	/**
	 * args is a raw HashMap; its values are read by the keys 30001 to 30004.
	 */
	public void OnCGameBillFinish(int state, HashMap args);
}
