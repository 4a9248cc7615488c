package com.dalbevel.tc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Registers the app with WeChat when the broadcast is received.
 */
public class AppRegister extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {

		// Each broadcast builds a fresh API instance with no app id, then registers APP_ID.
		final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);

		// 将该AppID注册到微信
		msgApi.registerApp(Constants.APP_ID);
	}
}
