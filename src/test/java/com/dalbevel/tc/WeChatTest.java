/*
 * Checks what the app sends to WeChat through the API from WXAPIFactory, which logs each
 * registration and request under the tag "WeChat" with the request's type and its toString. Login
 * sends type 1 with scope and state. Shares send type 2 with the scene and the message, whose
 * thumbnail is logged by its decoded width and height.
 */
package com.dalbevel.tc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.dalbevel.util.XPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeChatTest {
	static String last(List<String> lines) {
		return lines.get(lines.size() - 1);
	}

	@Test
	public void loginSendsAnAuthRequest() {
		// Launching logs registerApp first, so the login request is the last line.
		Start.launch(null).get().login();
		assertEquals("sendReq 1 scope=snsapi_userinfo,snsapi_message state=501joy", last(Logs.under("WeChat")));
	}

	@Test
	public void shareLinkSendsThePageWithAThumbnailToChatOrTimeline() {
		XMainActivity activity = Start.launch(null).get();
		activity.shareLink("https://example.com/c", "Title", "Desc");
		activity.shareLinkInTimeline("https://example.com/t", "Title", "Desc");
		List<String> sent = Logs.under("WeChat");
		// Index 0 is the registerApp line from launch; scene 0 is a chat and scene 1 the timeline.
		assertEquals(Arrays.asList(
				"sendReq 2 scene=0 title=Title description=Desc url=https://example.com/c thumb=100x100",
				"sendReq 2 scene=1 title=Title description=Desc url=https://example.com/t thumb=100x100"),
				sent.subList(1, 3));
	}

	@Test
	public void shareImageSendsTheImageWithAThumbnail() {
		XMainActivity activity = Start.launch(null).get();
		// A 300x200 bitmap is encoded to bytes; the log expects their full count as the image and
		// a 100x100 thumbnail, with title and description never set.
		byte[] png = XPlatform.bmpToByteArray(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888), true);
		activity.shareImageInTimeline(png);
		assertEquals("sendReq 2 scene=1 title=null description=null image=" + png.length + " bytes thumb=100x100",
				last(Logs.under("WeChat")));
	}

	@Test
	public void weChatRefreshBroadcastRegistersTheAppId() {
		// No activity is launched here, so the single registerApp line comes from a receiver of
		// this broadcast, delivered by the idle below.
		RuntimeEnvironment.getApplication()
				.sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("registerApp " + Constants.APP_ID), Logs.under("WeChat"));
	}
}
