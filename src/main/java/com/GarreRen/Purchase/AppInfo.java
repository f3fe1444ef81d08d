/*
 * Process-wide store of app settings keyed by integer id, where the first value written for an id
 * is kept.
 */
package com.GarreRen.Purchase;

import com.GarreRen.Tools.CGameLogMsg;

import java.util.HashMap;

public class AppInfo {
	private static AppInfo				mInstance=null;
	private HashMap<Integer, String>	mAppInfo=new HashMap<Integer, String>();
	public static AppInfo Instance(){
		if(mInstance==null)	mInstance=new AppInfo();
		return mInstance;
	}
	public void SetAppInfo(int infoID,String strInfo){
		// A second write to an existing id is logged and ignored, so a stored value cannot be
		// replaced.
		if(mAppInfo.containsKey(infoID)==true){
			CGameLogMsg.println("App Info Contains Key-"+strInfo);
			return;
		}
		mAppInfo.put(infoID, strInfo);
	}
	
	public String GetAppInfo(int infoID){
		if(mAppInfo.containsKey(infoID)==false)	return null;
		return mAppInfo.get(infoID);	
	}
}
