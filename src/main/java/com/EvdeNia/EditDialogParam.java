/*
 * Settings for an input dialog: title, default text, button labels, maximum length.
 */
package com.EvdeNia;

public class EditDialogParam 
{
	public String mTitle = null;
	public String mDefaultText = "哈哈";
	public String mCancelText = "取消";
	public String mOKText = "确定";
	public int mTextLength = 5;
}
