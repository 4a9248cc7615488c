/*
 * Checks XMainActivity's start-up and link handling through the logs. Launch sets Unity's current
 * activity, registers with WeChat and logs the VelteLio calls initSDK, deferredRouter and checkYYB
 * in that order. Links go through MLink.router, which gives the callback registered under the
 * link's host its query parameters. For an unregistered host it logs "router default" and uses the
 * default callback. The guest id stays the same across calls and outlives cleared preferences.
 */
package com.dalbevel.tc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.dalbevel.util.GuestId;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class XMainActivityTest {
	@Test
	public void launchStartsUnityWeChatAndTheLinkSdk() {
		XMainActivity activity = Start.launch(null).get();
		assertSame(activity, UnityPlayer.currentActivity);
		assertEquals(Arrays.asList("registerApp " + Constants.APP_ID), Logs.under("WeChat"));
		List<String> sdk = Logs.under("VelteLio");
		// initSDK logs the package name followed by the debug flag, so only the prefix is fixed.
		assertTrue(sdk.get(0).startsWith("initSDK com.dalbevel.tc"));
		assertTrue(sdk.get(1).startsWith("deferredRouter"));
		assertTrue(sdk.get(2).startsWith("checkYYB"));
	}

	@Test
	public void challengeLinksReachTheGameAtLaunchAndLater() {
		ActivityController<XMainActivity> app = Start.launch("dalbeveltc://challenge?id=7");
		// A link arriving while running, through a new intent, reaches Unity like the launch link;
		// each passes its id parameter.
		app.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("dalbeveltc://challenge?id=8")));
		assertEquals(Arrays.asList("GameManager.OnReceiveLink 7", "GameManager.OnReceiveLink 8"),
				Logs.under("Unity"));
	}

	@Test
	public void otherLinkGoesToTheDefaultCallback() {
		Start.launch("dalbeveltc://shop?item=3");
		// The host "shop" has no registered callback, so the default one runs and Unity hears
		// nothing.
		assertTrue(Logs.under("VelteLio").contains("router default dalbeveltc://shop?item=3"));
		assertTrue(Logs.under("Unity").isEmpty());
	}

	@Test
	public void pauseAndResumeReachSession() {
		Start.launch(null).pause().resume();
		List<String> sdk = Logs.under("VelteLio");
		// The resume from launch, then pause and resume, give the last three Session lines.
		assertEquals(Arrays.asList("Session.onResume XMainActivity", "Session.onPause XMainActivity",
				"Session.onResume XMainActivity"), sdk.subList(sdk.size() - 3, sdk.size()));
	}

	@Test
	public void guestIdStaysIsRestoredFromTheFileAndIsNewAfterCleaning() {
		XMainActivity activity = Start.launch(null).get();
		String id = activity.getDeviceId_2();
		assertEquals(id, activity.getDeviceId_2());
		// Clearing the preferences leaves the id unchanged, which the test expects to be read back
		// from the guest file.
		activity.getSharedPreferences("NKMDeviceIdPrefsFile", 0).edit().clear().commit();
		assertEquals(id, activity.getDeviceId_2());

		GuestId guest = new GuestId();
		guest.setContext(activity, "NKMDeviceIdPrefsFile");
		// Cleaning through GuestId with the same preferences name makes the next call produce a
		// new id.
		guest.cleanGuestId();
		assertNotEquals(id, activity.getDeviceId_2());
	}

	@Test
	public void emptyGuestFileGetsTheNewIdWritten() throws Exception {
		XMainActivity activity = Start.launch(null).get();
		File file = new File(Environment.getExternalStorageDirectory(), "examplestudio/NKMDeviceIdPrefsFile.game");
		file.getParentFile().mkdirs();
		// An existing but empty file gets the id that the call returns written into it.
		file.createNewFile();
		String id = activity.getDeviceId_2();
		assertEquals(id, new String(Files.readAllBytes(file.toPath())));
	}
}
