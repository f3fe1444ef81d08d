/*
 * Tests WeChat sharing through ShareManager by capturing printed output with Printed.by. It also
 * tests the return path, where WXEntryActivity passes WeChat's answer on to the game. Each test
 * starts from a newly set-up launcher activity.
 */
package com.GarreRen.Share;

import static com.cyvonor.BearRacing.cg.StartTest.lastMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.GarreRen.ShareData.ShareForPic;
import com.GarreRen.ShareData.ShareForWebSite;
import com.cyvonor.BearRacing.cg.Printed;
import com.cyvonor.BearRacing.cg.UnityPlayerActivity;
import com.cyvonor.BearRacing.cg.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareTest
{
	@Before
	public void startGame()
	{
		// Each test gets a set-up launcher first, since sharing is expected to rely on its
		// registrations.
		Robolectric.buildActivity(UnityPlayerActivity.class).setup();
	}

	@Test
	public void pictureGoesToAFriend()
	{
		final ShareForPic pic = new ShareForPic();
		pic.SetPicPath("share.png");
		String printed = Printed.by(() -> ShareManager.Instance().ShareToWX(ShareManager.SHARE_TO_FRIENDS, pic));
		// Sharing to friends is expected to print scene 0, and sharing to the timeline scene 1.
		assertTrue(printed.contains("scene 0 image"));
		assertTrue(printed.contains("Share-WX Share pic Successed"));
	}

	@Test
	public void webPageGoesToTheTimeline()
	{
		final ShareForWebSite web = new ShareForWebSite("https://example.com/race", "Race", "Come race", "share.png");
		String printed = Printed.by(() -> ShareManager.Instance().ShareToWX(ShareManager.SHARE_TO_TIMELINE, web));
		assertTrue(printed.contains("scene 1 webpage https://example.com/race title Race"));
		assertTrue(printed.contains("Share-WX Share web Successed"));
	}

	@Test
	public void missingPictureSendsNothing()
	{
		final ShareForPic pic = new ShareForPic();
		pic.SetPicPath("missing.png");
		String printed = Printed.by(() -> ShareManager.Instance().ShareToWX(ShareManager.SHARE_TO_FRIENDS, pic));
		// A picture that cannot be loaded is expected to be logged, with no WeChat call printed.
		assertTrue(printed.contains("Failed To Get Pic missing.png"));
		assertFalse(printed.contains("WeChat("));
	}

	@Test
	public void weChatAnswerReachesTheGame()
	{
		// Each row pairs a WeChat error code with the game callback it should reach.
		String[][] cases = {{"0", "OnShareSuccessed"}, {"-2", "OnShareCancel"}, {"-4", "OnShareRefused"}, {"-5", "OnShareFailed"}};
		for (String[] c : cases)
		{
			Intent answer = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
					.putExtra(BaseResp.EXTRA_ERR_CODE, Integer.parseInt(c[0]));
			Activity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).create().get();
			// WXEntryActivity finishes in onCreate after handing on its intent.
			assertTrue(entry.isFinishing());
			// The platform number sent is expected to be 100001.
			assertEquals("AndroidBridge." + c[1] + "(100001)", lastMessage());
		}
	}
}
