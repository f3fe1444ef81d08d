/*
 * Web-page share data: marks itself SHARE_TYPE_WEB so that ShareToWX sends a link with a title, a
 * description and an asset thumbnail.
 */
package com.GarreRen.ShareData;

import com.GarreRen.Share.IShareResult;

public class ShareForWebSite extends ShareDataBase {
	private String webUrl;//要分享的链接
	private String title;//标题
	private String description;//描述
	private String picPath;//其中的图片位置
	
	/**
	 * Sets only the type; the four fields stay null, and no setter here fills them in later.
	 */
	public ShareForWebSite()
	{
		ShareType = IShareResult.SHARE_TYPE_WEB;
	}
	
	public ShareForWebSite(String url, String tle, String desc, String pic)
	{
		ShareType = IShareResult.SHARE_TYPE_WEB;
		
		webUrl = url;
		title = tle;
		description = desc;
		picPath = pic;
	}
	
	public String GetUrl()
	{
		return webUrl;
	}
	
	public String GetTitle()
	{
		return title;
	}
	
	public String GetDesc()
	{
		return description;
	}
	
	public String GetPic()
	{
		return picPath;
	}
}
