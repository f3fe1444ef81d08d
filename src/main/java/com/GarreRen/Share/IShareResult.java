package com.GarreRen.Share;

/**
 * Callbacks report the platform code, for example PLATFORM_WX, not the share type.
 */
public interface IShareResult 
{
	/**
	 * 分享平台：微信
	 */
	public static final int PLATFORM_WX = 100001;//微信
	
	/**
	 * 分享类型：图片
	 */
	public static final int SHARE_TYPE_PIC = 20001;//分享图片
	/**
	 * 分享类型：网页
	 */
	public static final int SHARE_TYPE_WEB = 20002;//分享网页
	
	//分享成功
	void OnShareSuccessed(int platForm);
	//分享失败
	void OnShareFailed(int platForm);
	//取消分享
	void OnShareCancel(int platForm);
	//拒绝分享
	void OnShareRefused(int platForm);
}
