/*
 * Launches the Unity game. onCreate wires the dialog, purchase and share helpers to this activity,
 * lifecycle steps and new intents go on to MMPurchase, and onDestroy releases the registrations.
 * Each callback result becomes a string sent with UnitySendMessage to the same game object. The
 * back key hands exit to MMPurchase.CallExitApplication with this activity as the callback, and
 * only onConfirmExit finishes the activity.
 */
package com.cyvonor.BearRacing.cg;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.EvdeNia.CGameAlertDialog;
import com.EvdeNia.ICGameAlertDialogCallBack;
import com.GarreRen.IAP.MM.IPurchase;
import com.GarreRen.IAP.MM.ISDKExitCallBack;
import com.GarreRen.IAP.MM.MMPurchase;
import com.GarreRen.Share.Constants;
import com.GarreRen.Share.IShareResult;
import com.GarreRen.Share.ShareManager;
import com.GarreRen.Tools.ReadMetaData;
import com.unity3d.player.UnityPlayer;

/**
 * Sets the Android parts going and hands their results to the game object GAME_OBJECT, one method
 * per callback.
 */
public class mainActivity extends com.unity3d.player.UnityPlayerActivity
		implements IPurchase, ICGameAlertDialogCallBack, IShareResult, ISDKExitCallBack
{
	public static final String GAME_OBJECT = "AndroidBridge";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// SetActivity must come first, because the next line reads the WeChat app id from this
		// activity's meta-data.
		ReadMetaData.getInstance().SetActivity(this);
		Constants.Instance().SetAppInfo(Constants.WX_APP_ID, ReadMetaData.getInstance().GetMetaFromActivity("WX_APP_ID"));
		CGameAlertDialog.Instance().RegisterContext(this);
		CGameAlertDialog.Instance().RegisterCallBack(this);
		// The context is registered before Init, which gets this activity as its result listener.
		MMPurchase.Instance().RegisterContext(this);
		MMPurchase.Instance().Init(this);
		ShareManager.Instance().Init(this, this);
		// Registration with WeChat follows Init, which supplies the context and the IShareResult
		// listener.
		ShareManager.Instance().RegisterWX();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MMPurchase.Instance().onResume();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		MMPurchase.Instance().onPause();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		MMPurchase.Instance().onStop();
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		MMPurchase.Instance().onRestart();
	}

	@Override
	protected void onDestroy()
	{
		// These releases run before super.onDestroy and undo the registrations made in onCreate.
		MMPurchase.Instance().onDestroy();
		MMPurchase.Instance().UnRegisterContext();
		CGameAlertDialog.Instance().UnRegisterCallBack();
		CGameAlertDialog.Instance().UnRegisterContext();
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		MMPurchase.Instance().onNewIntent(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			MMPurchase.Instance().CallExitApplication(this, this);
			// Returning true consumes the key, so the default back action does not close the
			// activity.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void onConfirmExit()
	{
		finish();
	}

	/**
	 * Declining the exit leaves the game running, and nothing is sent.
	 */
	public void onCancelExit()
	{
	}

	public void onBillingFinish(int state, String orderNumber, String transId)
	{
		// The three values travel as one comma-joined string: state 20001, order 30000501|1|coins
		// and id 12312 give 20001,30000501|1|coins,12312.
		UnityPlayer.UnitySendMessage(GAME_OBJECT, "onBillingFinish", state + "," + orderNumber + "," + transId);
	}

	public void OnOKClick(int which)
	{
		UnityPlayer.UnitySendMessage(GAME_OBJECT, "OnOKClick", String.valueOf(which));
	}

	public void OnCancelClick(int which)
	{
		UnityPlayer.UnitySendMessage(GAME_OBJECT, "OnCancelClick", String.valueOf(which));
	}

	public void OnEditChange(String text)
	{
		UnityPlayer.UnitySendMessage(GAME_OBJECT, "OnEditChange", text);
	}

	public void OnShareSuccessed(int platForm)
	{
		UnityPlayer.UnitySendMessage(GAME_OBJECT, "OnShareSuccessed", String.valueOf(platForm));
	}

	public void OnShareFailed(int platForm)
	{
		UnityPlayer.UnitySendMessage(GAME_OBJECT, "OnShareFailed", String.valueOf(platForm));
	}

	public void OnShareCancel(int platForm)
	{
		UnityPlayer.UnitySendMessage(GAME_OBJECT, "OnShareCancel", String.valueOf(platForm));
	}

	public void OnShareRefused(int platForm)
	{
		UnityPlayer.UnitySendMessage(GAME_OBJECT, "OnShareRefused", String.valueOf(platForm));
	}
}
