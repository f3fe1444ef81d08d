/*
 * Returns the path of the installed package file for the given context, read from its
 * ApplicationInfo, or an empty string when the package is not found.
 */
package com.GarreRen.Tools;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class GetPathTool {
	public static String GetApkPath(Context context)
	{
		String dir = "";
		PackageManager pm = context.getPackageManager();//得到pm对象
		try 
		{
			 //通过pm得到ApplicationInfo
		     ApplicationInfo appinfo  = pm.getApplicationInfo(context.getPackageName(),0);
		     dir = appinfo.sourceDir;
		  } 
		  catch (PackageManager.NameNotFoundException e) 
		  {
			  e.printStackTrace();
		  }
		return dir;
	}
}
