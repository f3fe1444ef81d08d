/*
 * Stores app settings by integer key in one shared map. ShareManager reads the WX_APP_ID entry in
 * Init and RegisterWX, so that entry must be set before those calls.
 */
package com.GarreRen.Share;

import com.GarreRen.Tools.CGameLogMsg;

import java.util.HashMap;

public class Constants 
{
	/**
	 * 微信APPid在应用信息表中的键
	 */
	public static final int WX_APP_ID = 20001;
	
	private static Constants mInstance = null;
	private HashMap<Integer, String> mAppInfo;
	
	public static Constants Instance()
	{
		if(mInstance == null)
		{
			mInstance = new Constants();
		}
		return mInstance;
	}
	
	public Constants()
	{
		mAppInfo = new HashMap<Integer, String>();
	}
	
	public void SetAppInfo(int type, String val)
	{
		// The first value for a key is kept; a repeated key is only logged.
		if(mAppInfo.containsKey(type))
		{
			CGameLogMsg.println("App Info Contains Key-" + val);
		}
		else
		{
			mAppInfo.put(type, val);
		}
	}
	
	public String GetAppInfo(int type)
	{
		if(mAppInfo.containsKey(type))
		{
			return mAppInfo.get(type);
		}
		return null;
	}
}
