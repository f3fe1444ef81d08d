/*
 * Checks that SimCardInfo reads the subscriber, device, serial and operator data from the
 * telephony service, and that the SIM warning shows a toast.
 */
package com.GarreRen.Purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.GarreRen.IAP.MM.MMPurchase;
import com.cyvonor.BearRacing.cg.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SimCardInfoTest
{
	@Test
	public void simFactsComeFromTheTelephonyService()
	{
		// The permission is granted before launch, so reading the phone state is allowed.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
		ShadowTelephonyManager tm = shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
		tm.setSubscriberId("460021234567890");
		tm.setSimOperator("46002");
		tm.setDeviceId("860000000000001");
		tm.setSimSerialNumber("89860000000000000001");
		// These values are set after launch, so SimCardInfo is expected to read them when queried
		// rather than at start-up.
		tm.setSimState(TelephonyManager.SIM_STATE_READY);

		SimCardInfo sim = SimCardInfo.Instance();
		assertTrue(sim.IsStartUp());
		assertTrue(sim.IsSIM());
		assertEquals("460021234567890", sim.GetSubscriberId());
		assertEquals("860000000000001", sim.GetDeviceId());
		assertEquals("89860000000000000001", sim.GetSimSerialNumber());
		// Operator 46002 is expected to count as IsMobile and as neither IsUnicom nor IsTel.
		assertTrue(sim.IsMobile());
		assertFalse(sim.IsUnicom());
		assertFalse(sim.IsTel());

		MMPurchase.Instance().WarningInitException();
		shadowOf(Looper.getMainLooper()).idle();
		// WarningInitException is expected to post a toast asking the user to check the SIM card.
		assertEquals("SIM卡数据异常，请检查SIM卡状况！", ShadowToast.getTextOfLatestToast());
	}
}
