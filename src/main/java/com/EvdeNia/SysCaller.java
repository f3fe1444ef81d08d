/*
 * Holds one application-wide Context, set by Init and shared statically.
 */
package com.EvdeNia;

import android.content.Context;

public class SysCaller 
{
	private static Context mContext = null;
	public static void Init(Context context)
	{
		mContext = context;
	}
}
