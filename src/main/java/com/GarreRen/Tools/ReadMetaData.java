/*
 * Reads manifest meta-data for the application and for one activity, through a single Activity
 * held by a shared instance. SetActivity must be called first; until then the public getters log
 * and return null or 0. Each getter queries the package manager with GET_META_DATA on every call.
 */
package com.GarreRen.Tools;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ReadMetaData 
{
	/**
	 * Public, so callers can also assign it directly without going through SetActivity's null
	 * check.
	 */
	public Activity mActivity = null;
	private static ReadMetaData mInstance;
	
	public static ReadMetaData getInstance()
	{
		if(mInstance == null)
		{
			mInstance = new ReadMetaData();
		}
		return mInstance;
	}
	
	//设置Activity
	public void SetActivity(Activity act)
	{
		if(act == null)
		{
			CGameLogMsg.println("Param Error! Activity is Null!");
			return;
		}
		Internal_SetActivity(act);
	}
	
	public String GetMetaFromActivity(String metaName)
	{
		if(mActivity == null)
		{
			CGameLogMsg.println("Param Error! pls set context first!");
			return null;
		}
		return Internal_GetMetaFromActivity(metaName);
	}
	
	//直接在Application中读取
	public int GetMetaFromApplication_Int(String metaName)
	{
		if(mActivity == null)
		{
			CGameLogMsg.println("Param Error! pls set context first!");
			// A missing key or a failed lookup also yields 0, so callers can't tell those cases
			// from an unset activity.
			return 0; 
		}
		return Internal_GetMetaFromApplication_Int(metaName);
	}
	
	//直接在Application中读取
	private int Internal_GetMetaFromApplication_Int(String metaName)
	{
		ApplicationInfo appInfo;
		try {
		    appInfo = mActivity.getPackageManager()
		        .getApplicationInfo(mActivity.getPackageName()
		        , PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return 0;
		}
		return appInfo.metaData.getInt(metaName);//对应META-DATA中的不同字段
	}

	private String Internal_GetMetaFromActivity(String metaName)
	{
		ActivityInfo activityInfo;
		try {
		    activityInfo = mActivity.getPackageManager()
		        .getActivityInfo(mActivity.getComponentName()
		        , PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
		// Reads meta-data from the stored activity's own component only, so entries declared on
		// other activities are not visible here.
		return activityInfo.metaData.getString(metaName);//对应META-DATA中的不同字段
	}
	
	private void Internal_SetActivity(Activity act)
	{
		mActivity = act;
	}
}
