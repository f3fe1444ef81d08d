/*
 * Tests the tool classes: the signature hash of installed packages, the APK path, manifest
 * meta-data read from the activity and from the application, and LogSystem printing.
 */
package com.GarreRen.Tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.PelteVio.LogSystem;
import com.cyvonor.BearRacing.cg.Printed;
import com.cyvonor.BearRacing.cg.UnityPlayerActivity;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest
{
	private static UnityPlayerActivity start()
	{
		return Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
	}

	@Test
	public void signatureIsTheMd5OfTheFirstCertificate()
	{
		UnityPlayerActivity activity = start();
		PackageInfo own = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
		// Two certificates are installed, and only the first is expected to be hashed.
		own.signatures = new Signature[] {new Signature("abc".getBytes(StandardCharsets.UTF_8)), new Signature("xyz".getBytes(StandardCharsets.UTF_8))};

		// The expected value is the MD5 hex of the bytes abc, the first certificate.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", GetSignatureTool.getSign(activity.getPackageName()));
		assertNull(GetSignatureTool.getSign("com.example.absent"));
		// An absent package and an empty name both give null.
		assertNull(GetSignatureTool.getSign(""));
	}

	@Test
	public void apkPathIsTheInstalledSourceDir()
	{
		UnityPlayerActivity activity = start();
		String path = GetPathTool.GetApkPath(activity);
		assertFalse(path.isEmpty());
		// The path is expected to be the installed application's sourceDir.
		assertEquals(activity.getApplicationInfo().sourceDir, path);
	}

	@Test
	public void metaDataIsReadFromTheActivityAndTheApplication()
	{
		UnityPlayerActivity activity = start();
		assertEquals("wx0000000000000000", ReadMetaData.getInstance().GetMetaFromActivity("WX_APP_ID"));
		// A name missing from the meta-data gives null.
		assertNull(ReadMetaData.getInstance().GetMetaFromActivity("NO_SUCH_NAME"));

		Bundle meta = new Bundle();
		meta.putInt("CHANNEL_ID", 7);
		// The application meta-data is replaced on the package manager's record, so the int must
		// be read from the application, not the activity.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = meta;
		assertEquals(7, ReadMetaData.getInstance().GetMetaFromApplication_Int("CHANNEL_ID"));
	}

	@Test
	public void logPrintsTheText()
	{
		LogSystem.Instance().initSystem("race.txt");
		// Logging is expected to print exactly the text, with no prefix or line break.
		assertEquals("race started", Printed.by(() -> LogSystem.Instance().Log("race started")));
	}
}
