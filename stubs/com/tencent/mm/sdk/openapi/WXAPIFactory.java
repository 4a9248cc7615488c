package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/**
 * Stand-in for the WeChat SDK's factory and for WeChat itself: registrations and requests are logged
 * under the tag "WeChat"; a response comes back in an intent whose extras "wx_resp_type" (1 auth, 2
 * share), "wx_resp_errcode" and, for auth, "wx_resp_code" say what WeChat answered.
 */
public final class WXAPIFactory {
	static final String TAG = "WeChat";

	public static IWXAPI createWXAPI(Context context, String appId) {
		return createWXAPI(context, appId, false);
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				Log.i(TAG, "registerApp " + id);
				return true;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				Log.i(TAG, "sendReq " + req.getType() + " " + req);
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				int type = intent.getIntExtra("wx_resp_type", 0);
				BaseResp resp;
				if (type == SendAuth.TYPE) {
					SendAuth.Resp auth = new SendAuth.Resp();
					auth.code = intent.getStringExtra("wx_resp_code");
					resp = auth;
				} else if (type == SendMessageToWX.TYPE) {
					resp = new SendMessageToWX.Resp();
				} else {
					return false;
				}
				resp.errCode = intent.getIntExtra("wx_resp_errcode", 0);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
