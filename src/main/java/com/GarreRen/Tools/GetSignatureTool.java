/*
 * Reads a package's signatures through a context stored in a static field, and hashes the first
 * signature with MD5. SetContext must be called before getRawSignature or getSign is given a
 * non-empty name.
 */
package com.GarreRen.Tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.GarreRen.Purchase.MD5;

public class GetSignatureTool {
	/**
	 * One context shared by every lookup, for whichever package name is passed in.
	 */
	private static Context mContext = null;
	public static void SetContext(Context c)
	{
		mContext = c;
	}
	
	/**
	获取指定包的RawSignature，之后调用MD5算法，产生Signature指纹
	指纹可帮助开发者验证自己的应用程序是否是原版程序，盗版程序，或者带病毒
	的程序，但是如果盗版或病毒仅改变了原程序的很小一部分，这些程序的指纹与原
	程序就会截然不同，但是相同的 源程序能够保证相同的指纹.
	
	@param packageName 包名
	@return 第一个签名的MD5，无签名时为null
	*/
	public static String getSign(String packageName) 
	{
		Signature[] signatures = getRawSignature(packageName);
		// Both an empty name and a package that can't be found end here as null.
		if (signatures == null || signatures.length == 0)
		{
		    return null;
		}
		// Only the first signature is hashed; any further signers are ignored.
		return MD5.getMessageDigest(signatures[0].toByteArray());
	}

	/**
	 * 获取Signature
	 * @param packageName 包名
	 * @return 该包的签名数组，获取失败时为null
	 */
	public static Signature[] getRawSignature(String packageName) 
	{
	    if (packageName == null || packageName.length() == 0)
	    {
	    	return null;
	    }
	    PackageManager pm = mContext.getPackageManager();
	    PackageInfo packageInfo;
		try {
			packageInfo = pm.getPackageInfo(packageName,
			        PackageManager.GET_SIGNATURES);
			if (packageInfo == null) {
			    return null;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	    return packageInfo.signatures;
	}
}
