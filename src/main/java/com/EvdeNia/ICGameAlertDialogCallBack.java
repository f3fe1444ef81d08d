/*
 * Callbacks that the dialog singleton invokes on confirmed input or cancellation.
 */
package com.EvdeNia;

public interface ICGameAlertDialogCallBack 
{
	public void OnOKClick(int which);
	public void OnCancelClick(int which);
	public void OnEditChange(String text);
}
