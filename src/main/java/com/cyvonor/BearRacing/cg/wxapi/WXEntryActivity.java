package com.cyvonor.BearRacing.cg.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.GarreRen.Share.ShareManager;

/**
 * WeChat returns its answer to this activity; it hands the answer to ShareManager and closes.
 */
public class WXEntryActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The intent is handed over before finish, and the activity closes in onCreate, so it
		// never stays on screen.
		ShareManager.Instance().SetIntent(getIntent());
		finish();
	}
}
