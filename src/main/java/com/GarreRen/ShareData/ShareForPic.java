/*
 * Picture share data: marks itself SHARE_TYPE_PIC so that ShareToWX sends the asset at mPicPath as
 * an image.
 */
package com.GarreRen.ShareData;

import com.GarreRen.Share.IShareResult;

public class ShareForPic extends ShareDataBase {
	private String mPicPath;//assets下的分享图片资源路径
	
	public ShareForPic()
	{
		ShareType = IShareResult.SHARE_TYPE_PIC;
	}
	
	public void SetPicPath(String sourcePath)
	{
		mPicPath = sourcePath;
	}
	
	public String GetPicPath()
	{
		return mPicPath;
	}
}
