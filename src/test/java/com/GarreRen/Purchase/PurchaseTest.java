/*
 * Tests ordering through MMPurchase and the helpers behind it. Items go into OrderItemMap,
 * PayManage's answer flag picks the outcome, and once the result delay has passed the message sent
 * to the game is compared. App info storage and how the trade id is derived from the current time
 * are checked as well.
 */
package com.GarreRen.Purchase;

import static com.cyvonor.BearRacing.cg.StartTest.lastMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;

import com.GarreRen.IAP.MM.MMPurchase;
import com.cyvonor.BearRacing.cg.UnityPlayerActivity;
import com.weedong.mobiledemo.PayManage;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest
{
	private static String order(int id)
	{
		MMPurchase.Instance().order(id);
		// The result is expected after DELAY_SEND_MESSAGE milliseconds, so the looper is advanced
		// exactly that far.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MMPurchase.DELAY_SEND_MESSAGE));
		return lastMessage();
	}

	@Test
	public void orderItemsAreFoundByIdAndReplaced()
	{
		OrderItemMap.SetOrderUnit(601, "gem", "one gem", "30000601|1|gem", 100);
		// Setting the same id again replaces the first unit, and an id never set gives null.
		OrderItemMap.SetOrderUnit(601, "gem", "one gem", "30000602|1|gem", 100);
		assertEquals("30000602|1|gem", OrderItemMap.GetOrderUnit(601).GetOrderNum());
		assertNull(OrderItemMap.GetOrderUnit(602));
	}

	@Test
	public void failedCancelledAndUnknownOrders()
	{
		Robolectric.buildActivity(UnityPlayerActivity.class).setup();
		OrderItemMap.SetOrderUnit(701, "car", "a car", "30000701|1|car", 600);

		PayManage.getInstance().setAnswerFlag(1);
		// Flag 1 expects failure code 20002 with the item's order number and a zeroed transaction
		// id.
		assertEquals("AndroidBridge.onBillingFinish(20002,30000701|1|car,00000000000000000000)", order(701));
		assertEquals("支付失败，请稍后重试", ShadowToast.getTextOfLatestToast());
		// A failure also shows a retry toast at the bottom of the screen.
		assertEquals(Gravity.BOTTOM, ShadowToast.getLatestToast().getGravity());

		PayManage.getInstance().setAnswerFlag(3);
		assertEquals("AndroidBridge.onBillingFinish(20003,30000701|1|car,00000000000000000000)", order(701));
		// Cancel, code 20003, adds no toast: the count stays at the one from the failure.
		assertEquals(1, ShadowToast.shownToastCount());

		OrderItemMap.SetOrderUnit(703, "bad", "no pay code fields", "30000703", 1);
		// An order number without the | fields is expected to end as unknown, code 20004.
		assertEquals("AndroidBridge.onBillingFinish(20004,30000703,00000000000000000000)", order(703));

		// An unknown id queues a toast with no text, which Android drops and Robolectric's
		// ShadowToast throws on: run only the order itself.
		MMPurchase.Instance().order(702);
		shadowOf(Looper.getMainLooper()).runOneTask();
		// An unregistered id also ends as 20004, with a null order number.
		assertEquals("AndroidBridge.onBillingFinish(20004,null,00000000000000000000)", lastMessage());
	}

	@Test
	public void appInfoIsStoredOnce()
	{
		Robolectric.buildActivity(UnityPlayerActivity.class).setup();
		MMPurchase.Instance().SetAppInfo("key", "secret", "market");
		// The second call is expected to be ignored, so the first app info stays.
		MMPurchase.Instance().SetAppInfo("key2", "secret2", "market2");
		MMPurchase.Instance().SetCallBackInfo("imei0", "sp1", "1.0");
		assertEquals("key", AppInfo.Instance().GetAppInfo(CGamePurchase.APP_KEY));
		assertEquals("secret", AppInfo.Instance().GetAppInfo(CGamePurchase.SECRET_KEY));
		assertEquals("market", AppInfo.Instance().GetAppInfo(CGamePurchase.MARKET_TYPE));
		// The callback values are joined as imei, spid and version query pairs.
		assertEquals("imei=imei0&spid=sp1&version=1.0", AppInfo.Instance().GetAppInfo(CGamePurchase.CALLBACK_INFO));
	}

	@Test
	public void tradeIdIsTheMd5HexOfTheTime() throws Exception
	{
		String before = TimeHelper.GetCurrentTime();
		String id = new CGamePurchase().CreateTradeId();
		String after = TimeHelper.GetCurrentTime();
		assertTrue(before.matches("\\d{14}"));
		// Reading the time before and after covers a second boundary passing mid-call, so the id
		// must match the MD5 of either reading.
		assertTrue(id.equals(hex(before)) || id.equals(hex(after)));
	}

	private static String hex(String text) throws Exception
	{
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
		// %032x restores the leading zeros that BigInteger drops, matching the 32-digit lowercase
		// form.
		return String.format("%032x", new java.math.BigInteger(1, digest));
	}
}
