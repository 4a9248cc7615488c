/*
 * Starts WXEntryActivity with intents whose extras WXAPIFactory.handleIntent turns into responses:
 * type 1 an auth response with its code, type 2 a share response, each with the error code. Auth
 * and share results reach Unity, and every response or request ends the activity.
 */
package com.dalbevel.tc.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dalbevel.tc.Logs;
import com.dalbevel.tc.Start;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
	static WXEntryActivity startedByWeChat(Intent intent) {
		return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
	}

	@Test
	public void authAndShareResponsesReachTheGameAndFinish() {
		// Auth sends "errCode;code" to the game, here 0 and abc.
		WXEntryActivity auth = startedByWeChat(new Intent().putExtra("wx_resp_type", 1)
				.putExtra("wx_resp_errcode", 0).putExtra("wx_resp_code", "abc"));
		WXEntryActivity share = startedByWeChat(new Intent().putExtra("wx_resp_type", 2)
				.putExtra("wx_resp_errcode", -2));
		assertEquals(Arrays.asList("GameManager.OnReceiveLogin 0;abc", "GameManager.OnReceiveShare -2"),
				Logs.under("Unity"));
		assertTrue(auth.isFinishing());
		assertTrue(share.isFinishing());
	}

	@Test
	public void otherResponsesAndRequestsOnlyFinish() {
		// An intent without extras has type 0, so handleIntent returns false without calling the
		// handler; the test then calls onResp itself with type 5.
		WXEntryActivity other = startedByWeChat(new Intent());
		other.onResp(new BaseResp() {
			@Override
			public int getType() {
				return 5;
			}
		});
		WXEntryActivity request = startedByWeChat(new Intent());
		// A request from WeChat sends nothing to Unity but still finishes the activity.
		request.onReq(new SendAuth.Req());
		assertEquals(Collections.emptyList(), Logs.under("Unity"));
		assertTrue(other.isFinishing());
		assertTrue(request.isFinishing());
	}
}
