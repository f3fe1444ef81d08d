/*
 * Plain settings for one toast: its text, screen position and duration.
 */
package com.EvdeNia;

import android.widget.Toast;

public class ToastParam 
{
	public String mMessage = null;
	// 1 = top, 2 = center, 3 = bottom
	public int mShowPos = 2;
	public int mDuration = Toast.LENGTH_SHORT;
}
