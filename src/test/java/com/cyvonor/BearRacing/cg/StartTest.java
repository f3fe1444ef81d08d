/*
 * Tests the launcher activity end to end: its onCreate registrations, a toast, a successful bill
 * reaching the game, and exit by the back key. The other tests share lastMessage to read what
 * reached the game.
 */
package com.cyvonor.BearRacing.cg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;

import com.EvdeNia.CGameAlertDialog;
import com.EvdeNia.ToastParam;
import com.GarreRen.IAP.MM.MMPurchase;
import com.GarreRen.Purchase.OrderItemMap;
import com.GarreRen.Share.Constants;
import com.unity3d.player.UnityPlayer;
import com.weedong.mobiledemo.PayManage;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	static UnityPlayerActivity start()
	{
		return Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
	}

	/** What last reached the game through UnitySendMessage. */
	public static String lastMessage()
	{
		// Messages are recorded as object.method(argument); if none were sent, get(-1) throws
		// IndexOutOfBoundsException.
		return UnityPlayer.mSentMessages.get(UnityPlayer.mSentMessages.size() - 1);
	}

	@Test
	public void launcherRegistersThePartsAndBillsReachTheGame()
	{
		start();
		// The WeChat app id is expected to be copied from the manifest meta-data at launch.
		assertEquals("wx0000000000000000", Constants.Instance().GetAppInfo(Constants.WX_APP_ID));

		ToastParam tp = new ToastParam();
		tp.mMessage = "hello";
		CGameAlertDialog.Instance().CallDialog(CGameAlertDialog.SHOW_TOAST, tp);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("hello", ShadowToast.getTextOfLatestToast());

		OrderItemMap.SetOrderUnit(501, "coins", "100 coins", "30000501|1|coins", 200);
		// Flag 0 answers with success.
		PayManage.getInstance().setAnswerFlag(0);
		MMPurchase.Instance().order(501);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		// Success, code 20001, carries the order number and transaction id 12312 after the 200 ms
		// wait.
		assertEquals("AndroidBridge.onBillingFinish(20001,30000501|1|coins,12312)", lastMessage());
	}

	@Test
	public void backKeyExitsOnlyWhenConfirmed()
	{
		// Each half uses its own activity, so cancelling one dialog cannot affect the activity
		// that exits.
		UnityPlayerActivity kept = start();
		kept.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Cancel in the exit dialog keeps the activity running.
		assertFalse(kept.isFinishing());

		UnityPlayerActivity left = start();
		left.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Confirming the exit is expected to finish the activity.
		assertTrue(left.isFinishing());
	}
}
