package com.cyvonor.BearRacing.cg;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command: Robolectric plays Android, the host. It launches the launcher activity through
 * create, start and resume, lets the main looper run, and leaves what the app printed on standard
 * output.
 */
public class AppHost
{
	public static void main(String[] args)
	{
		// Robolectric provides Android only inside its runner, so the launch runs as a JUnit test.
		Result result = JUnitCore.runClasses(Launch.class);
		for (Failure failure : result.getFailures())
		{
			// Failures are printed next to the app's own output.
			System.out.println(failure.getTrace());
		}
		// Robolectric's main thread never ends by itself: end the host here.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Launch
	{
		@Test
		public void launch()
		{
			Robolectric.buildActivity(UnityPlayerActivity.class).create().start().resume().visible();
			// Idling runs the startup work posted during launch.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
