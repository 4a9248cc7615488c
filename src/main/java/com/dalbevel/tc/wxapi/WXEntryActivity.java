/*
 * Runs as a short-lived activity that receives WX SDK callbacks. onCreate builds and registers the
 * API object, then gives it the launching intent, which the SDK answers by calling onReq or onResp
 * on this activity. onResp turns login and share results into string messages for the Unity object
 * "GameManager". The activity finishes after each callback.
 */
package com.dalbevel.tc.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.dalbevel.util.XLog;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayer;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private static String TAG = "WXEntryActivity";
	private IWXAPI api;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XLog.d(TAG, "onCreate >>");
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        // handleIntent reads the intent that started this activity and calls back onReq or onResp
        // on this object, so it must follow creating and registering api.
        api.handleIntent(getIntent(), this);
        XLog.d(TAG, "onCreate <<<");
    }

	@Override
	public void onReq(BaseReq req) {
		XLog.d(TAG, "onReq " + req.getType());
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		XLog.d(TAG, "onResp " + resp.errCode + " ; type : " + resp.getType());
		switch (resp.getType()) {
		case 1: // auth response
			{
				SendAuth.Resp r = (SendAuth.Resp)resp;
				XLog.d(TAG, "onResp auth");
				// The code and error travel in one string, for example errCode 0 and code "abc"
				// give "0;abc"; a null code is formatted as "null".
				String msg = String.format("%d;%s",r.errCode, r.code);
				XLog.d(TAG, "msg " + msg);
				UnityPlayer.UnitySendMessage("GameManager", "OnReceiveLogin", msg);
				break;
			}
		case 2: // share response
			{
				SendMessageToWX.Resp r = (SendMessageToWX.Resp)resp;
				XLog.d(TAG, "on resp share");
				// Only the error code is passed on, as a decimal string, so 0 becomes "0".
				UnityPlayer.UnitySendMessage("GameManager", "OnReceiveShare", "" + r.errCode);
				break;
			}
		default :
			XLog.w(TAG, "onResp type = " + resp.getType() + " not find!");
			break;
		}
		// This runs for every response type, including unknown ones, so the activity does not stay
		// open after the SDK returns.
		finish();
	}
	
}
