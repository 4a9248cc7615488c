/*
 * Checks XLog's level filter and its game log calls that reach Unity, and XJPush's calls into
 * JPushInterface, which logs them under "JPush" with a sequence number.
 */
package com.dalbevel.util;

import static org.junit.Assert.assertEquals;

import com.dalbevel.tc.Logs;
import com.dalbevel.tc.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class XLogAndPushTest {
	static void logEachLevel() {
		XLog.d("T", "d");
		XLog.i("T", "i");
		XLog.w("T", "w");
		XLog.e("T", "e");
	}

	@Test
	public void levelFiltersLinesAndGameLogsReachUnity() {
		XLog.setLevel(XLog.ERROR);
		logEachLevel();
		XLog.setLevel(XLog.NONE);
		logEachLevel();
		XLog.setLevel(XLog.ALL);
		logEachLevel();
		// ERROR lets only e through, NONE nothing and ALL all four, giving e, d, i, w, e.
		assertEquals(Arrays.asList("e", "d", "i", "w", "e"), Logs.under("T"));

		XLog.Info("a");
		XLog.Warning("b");
		XLog.Error("c");
		assertEquals(Arrays.asList("GameManager.LogInfo a", "GameManager.LogWarning b", "GameManager.LogError c"),
				Logs.under("Unity"));
	}

	@Test
	public void initPushTellsTheGameAndInitsJPush() {
		// After launch, the Unity log holds only initPush's line, so launching itself sends
		// nothing there.
		Start.launch(null);
		XJPush.Instance().initPush();
		assertEquals(Arrays.asList("GameManager.LogInfo Push.InitPush"), Logs.under("Unity"));
		assertEquals(Arrays.asList("init com.dalbevel.tc debug=false"), Logs.under("JPush"));
	}

	@Test
	public void tagsAreDedupedFilteredAndNumberedInTurn() {
		Start.launch(null);
		XJPush push = XJPush.Instance();
		// Each call takes the next sequence number from seq.
		int seq = push.seq;
		push.setTags("a,b,a");
		// "a,b,a" above keeps one a; here the empty tag and "b c", whose space filterValidTags
		// rejects, are dropped, leaving [a].
		push.setTags("a,,b c");
		// Tags and alias use one number each, tags first.
		push.setTagsAndAlias("x", "player7");
		assertEquals(Arrays.asList("setTags " + seq + " [a, b]", "setTags " + (seq + 1) + " [a]",
				"setTags " + (seq + 2) + " [x]", "setAlias " + (seq + 3) + " player7"), Logs.under("JPush"));
	}
}
