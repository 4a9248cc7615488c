/*
 * Checks XGameActivity's exit dialog, its WebView overlay and an analytics log line, launching
 * through Start, whose XMainActivity these tests use as an XGameActivity. The exit dialog is
 * reused while it is showing and rebuilt once a button dismisses it or it is cancelled. Only the
 * positive button finishes the activity.
 */
package com.dalbevel.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;

import com.dalbevel.tc.Logs;
import com.dalbevel.tc.Start;
import com.dalbevel.util.XLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class XGameActivityTest {
	/**
	 * Returns whichever AlertDialog Robolectric last saw shown, so a reused dialog comes back as
	 * the same object.
	 */
	static AlertDialog exitDialog(XGameActivity activity) {
		activity.showExitDialog();
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Idling runs the messages the click posted, so the listener and the dismissal have
		// happened before the next check.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void exitDialogShowsOnceAtATimeAndItsButtonsWork() {
		XGameActivity activity = Start.launch(null).get();
		AlertDialog dialog = exitDialog(activity);
		assertEquals("退出游戏", shadowOf(dialog).getTitle());
		assertEquals("确定要退出游戏吗？", shadowOf(dialog).getMessage());
		assertEquals("退出", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
		// The icon shows because Start gives the package manager the application's icon.
		assertEquals(View.VISIBLE, dialog.findViewById(android.R.id.icon).getVisibility());
		assertSame(dialog, exitDialog(activity));

		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		// After the negative button dismissed the first dialog, a fresh one is built.
		AlertDialog again = exitDialog(activity);
		assertNotSame(dialog, again);
		// Cancelling, as the back key does, also lets the next call build a new dialog.
		again.cancel();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog third = exitDialog(activity);
		assertNotSame(again, third);
		assertFalse(activity.isFinishing());
		click(third, DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void webViewOpensWhereAskedAndOneCloseRemovesEachOpened() {
		XGameActivity activity = Start.launch(null).get();
		activity.openWebView("https://example.com/notice", 0, 50, 800, 600, 1280, 720);
		WebView view = (WebView) ((ViewGroup) activity.findViewById(1000001)).getChildAt(0);
		AbsoluteLayout.LayoutParams place = (AbsoluteLayout.LayoutParams) view.getLayoutParams();
		// 240 and 10 agree with centring 800x600 in 1280x720, which gives 240 and 60, then
		// shifting by 0 across and 50 up.
		assertEquals(Arrays.asList(240, 10, 800, 600), Arrays.asList(place.x, place.y, place.width, place.height));
		assertEquals("https://example.com/notice", shadowOf(view).getLastLoadedUrl());

		activity.openWebView("https://example.com/notice", 0, 50, 800, 600, 1280, 720);
		// Two opens and one close: the whole container with id 1000001 is gone, not just one
		// WebView.
		activity.closeWebView();
		assertNull(activity.findViewById(1000001));
	}

	@Test
	public void analyticsCallWritesItsDebugLine() {
		// ALL keeps the debug line that levelStart writes under the tag XAnalytics.
		XLog.setLevel(XLog.ALL);
		XAnalytics.Instance().levelStart("3", "hard");
		assertEquals(Arrays.asList("levelStart"), Logs.under("XAnalytics"));
	}
}
