/*
 * Checks XPlatform's static helpers on a launched XMainActivity: dialogs that report to the game,
 * opening a store link, saving to DCIM, copying text, and reading a hash, the Wi-Fi address and
 * connectivity. Dialog choices reach Unity as the handler text with 1 or 2 appended. The other
 * helpers are checked through Robolectric's record of started activities and broadcasts, the
 * clipboard and the shadowed system services.
 */
package com.dalbevel.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;

import com.dalbevel.tc.Logs;
import com.dalbevel.tc.Start;
import com.dalbevel.tc.XMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class XPlatformTest {
	@Test
	public void dialogButtonsSendTheHandlerTextToTheGame() {
		Start.launch(null);
		// With both button labels given, the negative button sends the handler text with 2
		// appended.
		XPlatform.OpenDialog("quit", "Title", "Text", "Yes", "No");
		AlertDialog two = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		two.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// An empty negative label leaves one visible button: positive sends "quit1" and the
		// negative button is GONE.
		XPlatform.OpenDialog("quit", "Title", "Text", "Yes", "");
		AlertDialog one = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		one.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Dialog button listeners run from messages on the main looper, so idling delivers both
		// before the Unity log is read.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(Arrays.asList("GameManager.AlertDialog quit2", "GameManager.AlertDialog quit1"),
				Logs.under("Unity"));
		assertEquals(View.GONE, one.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
	}

	@Test
	public void openMarketViewsTheUrl() {
		XMainActivity activity = Start.launch(null).get();
		XPlatform.OpenMarket("market://details?id=com.dalbevel.tc");
		// The next recorded started activity is the view intent for the given URL.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("market://details?id=com.dalbevel.tc", started.getDataString());
	}

	@Test
	public void saveToDcimWritesTheFileAndAsksTheMediaScanner() throws Exception {
		XMainActivity activity = Start.launch(null).get();
		byte[] img = {1, 2, 3};
		// SaveToDCIM returns true here, and the file is found through the scan broadcast rather
		// than by building its path; Start has mounted external storage.
		assertTrue(XPlatform.SaveToDCIM("DCIM/Game", "shot.png", img));
		List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
		// The scan request is the last broadcast sent, and its data URI gives the written file's
		// path.
		Intent scan = sent.get(sent.size() - 1);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		File file = new File(scan.getData().getPath());
		assertTrue(file.getPath().endsWith("/DCIM/Game/shot.png"));
		assertArrayEquals(img, Files.readAllBytes(file.toPath()));
	}

	@Test
	public void copyTextReachesTheClipboard() {
		XMainActivity activity = Start.launch(null).get();
		assertTrue(XPlatform.CopyTextToDevice("room 42"));
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("room 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void deviceInfoReadsWifiNetworkAndHashes() throws Exception {
		XMainActivity activity = Start.launch(null).get();
		// The expected hash is the 32-digit lowercase hex form of the MD5 digest.
		assertEquals("5d41402abc4b2a76b9719d911017c592", XPlatform.md5ByString("hello"));

		WifiInfo info = ShadowWifiInfo.newInstance();
		// The Wi-Fi info carries four address bytes, and getIpAddress must return them dotted in
		// the order set.
		shadowOf(info).setInetAddress(InetAddress.getByAddress(new byte[] {(byte) 192, (byte) 168, 1, 23}));
		WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
		shadowOf(wifi).setConnectionInfo(info);
		assertEquals("192.168.1.23", XPlatform.getIpAddress());

		assertTrue(XPlatform.isConnectionAvailable());
		// Robolectric starts with an active network; clearing it makes the check false.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(XPlatform.isConnectionAvailable());
	}
}
