package com.GarreRen.ShareData;

//分享内容的基类
public class ShareDataBase {
	/**
	 * Set by each subclass constructor to a SHARE_TYPE_ value, which ShareToWX switches on.
	 */
	public int ShareType;//分享的内容类型
}
