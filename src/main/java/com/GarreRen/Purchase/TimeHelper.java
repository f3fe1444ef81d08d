/*
 * Formats the current local time as 14 digits, yyyyMMddHHmmss, with a new formatter on each call.
 */
package com.GarreRen.Purchase;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeHelper {
	@SuppressLint("SimpleDateFormat")
	public static String GetCurrentTime(){
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}
}
