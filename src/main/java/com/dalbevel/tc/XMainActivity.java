/*
 * Adds WeChat login and sharing to the game activity and routes VelteLio MLink deep links into
 * Unity. onCreate sets up the WeChat API and the VelteLio SDK, registers the link callbacks, then
 * routes the launching intent; onNewIntent routes later intents the same way. The challenge
 * callback passes the link's id to the Unity object GameManager. The share methods wrap a web page
 * or an image in a WeChat media message with a 100 by 100 thumbnail and send it to either the
 * timeline or a single chat.
 */
package com.dalbevel.tc;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import cn.veltelio.MLink;
import cn.veltelio.MLinkAPIFactory;
import cn.veltelio.MWConfiguration;
import cn.veltelio.VelteLioSDK;
import cn.veltelio.Session;
import cn.veltelio.mlink.MLinkCallback;

import com.dalbevel.game.XGameActivity;
import com.dalbevel.util.GuestId;
import com.dalbevel.util.XLog;
import com.dalbevel.util.XPlatform;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayer;

import java.util.Map;

/**
 * Main activity adding WeChat login and sharing, and VelteLio deep-link routing to Unity.
 */
public class XMainActivity extends XGameActivity 
{
	/**
	 * Side length in pixels of the square thumbnails attached to shared messages.
	 */
	private static final int THUMB_SIZE = 100;

	private IWXAPI api;// 微信接口实例
	
    protected void onCreate(Bundle savedInstanceState)
    {
        // Done before super.onCreate so the level also applies to the XLog calls in the inherited
        // startup.
        XLog.setLevel(XLog.NONE);

        super.onCreate(savedInstanceState);
        XLog.d(TAG, "onCreate >>");

    	// The api must exist and be registered before login or any share call, since those all
    	// send through it.
    	api = WXAPIFactory.createWXAPI(this, Constants.APP_ID, true);
    	api.registerApp(Constants.APP_ID);

        // The SDK is initialised before the callbacks are registered and before any link is
        // routed.
        initMW();

        registerForMLinkCallback();
        //延迟深度链接接入
        MLink.getInstance(this).deferredRouter();
        //获取启动app的intent, 判断是否接入MLink
        Uri uri =  getIntent().getData();
        // A launch carrying a data URI is routed directly; otherwise checkYYB runs instead.
        if (uri != null){
            MLink.getInstance(this).router(uri);
        }else {
            MLink.getInstance(this).checkYYB();
        }
        XLog.d(TAG, "onCreate <<<");
    }

    void initMW() {
        MWConfiguration config = new MWConfiguration(this);
        config.setDebugModel(false);
        VelteLioSDK.initSDK(config);
    }

    void registerForMLinkCallback() {
        MLinkAPIFactory.createAPI(this).register("challenge", new MLinkCallback() {
            @Override
            public void execute(Map<String, String> paramsMap, Uri uri, Context context) {
                String id = "";
                // The parameter map wins over the URI. If neither is given, Unity receives an
                // empty string, and a map without an id key yields null.
                if (paramsMap != null) {
                    id = paramsMap.get("id");
                } else if (uri != null) {
                    id = uri.getQueryParameter("id");
                }
                XLog.d(TAG, "<MW> get challenge-id : " + id);
                UnityPlayer.UnitySendMessage("GameManager", "OnReceiveLink", id);
            }
        });

        MLinkAPIFactory.createAPI(this).registerDefault(new MLinkCallback() {
            @Override
            public void execute(Map<String, String> paramsMap, Uri uri, Context context) {
                XLog.w(TAG, "<MW> get default " + uri.toString());
            }
        });
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    }
    
    @Override
    protected void onPause() {
        // Session is told before the superclass handles the pause, and likewise on resume.
        Session.onPause(this);
        super.onPause();

    }

    @Override
    protected void onResume() {
        Session.onResume(this);
    	super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void onNewIntent(Intent intent) {
        // Handles intents delivered to this activity while it is already running, using the same
        // routing as onCreate.
        super.onNewIntent(intent);
        //MW
        Uri uri = intent.getData();
        if (uri != null) {
            MLinkAPIFactory.createAPI(this).router(uri);
        }else {
            MLinkAPIFactory.createAPI(this).checkYYB();
        }
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
    }
    @Override
    protected void onRestart() {
    	super.onRestart();
    }

    /**
     * The UUID methods do nothing: the getter always returns an empty string and the other two
     * have empty bodies.
     */
    public String getUUId() {
        return "";
    }

    public void clearUUId() {
    }

    public void setUUId(String uuid) {
    }

    public String getDeviceId_2() {
        XLog.d(TAG, "call getDeviceId");
        GuestId guest = new GuestId();
        // GuestId is given this activity and the prefs file name before the id is read.
        guest.setContext(this, "NKMDeviceIdPrefsFile");
        return guest.getGuestId();
    }

    public String getProductLocalePrice(String productId) {
        return "";
    }

    // 
    // WeChat login and share
    //
    void login() {
        XLog.d(TAG, "login >>>");  

        // 进行第三方登录
        SendAuth.Req req = new SendAuth.Req();
        // The requested scope and a fixed state string go with the auth request; the result is not
        // handled in this class.
        req.scope = "snsapi_userinfo,snsapi_message";
        req.state = "501joy"; 
        
        api.sendReq(req);
    }
	void shareLinkInTimeline(String url, String title, String desc) {
        shareLinkImpl(url, title, desc, true);
    }
	
    void shareLink(String url, String title, String desc) {
        shareLinkImpl(url, title, desc, false);
    }
	void shareLinkImpl(String url, String title, String desc, boolean timeline) {
        XLog.d(TAG, "shareLink >>>");
     	WXWebpageObject webpage = new WXWebpageObject();
     	webpage.webpageUrl = url;
     	WXMediaMessage msg = new WXMediaMessage(webpage);
     	msg.title = title;
     	msg.description = desc;
     	// The thumb drawable is found by name at runtime, decoded, then scaled to a THUMB_SIZE
     	// square whatever its original aspect ratio.
     	int id_drawable_thumb = this.getResources().getIdentifier("thumb", "drawable", this.getPackageName());
     	Bitmap thumb = BitmapFactory.decodeResource(this.getResources(), id_drawable_thumb);
     	Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
     	msg.thumbData = XPlatform.bmpToByteArray(thumbBmp, true);
                     
     	SendMessageToWX.Req req = new SendMessageToWX.Req();
     	req.transaction = buildTransaction("webpage");
     	req.message = msg;
     	// Timeline posts to the user's feed scene; otherwise the message goes to a chat session.
     	if (timeline) {
 			req.scene = SendMessageToWX.Req.WXSceneTimeline;
     	}
     	else {
     		req.scene = SendMessageToWX.Req.WXSceneSession;
     	}
        api.sendReq(req);
        XLog.d(TAG, "shareLink <<<");
    }
     
    void shareImageInTimeline(byte[] bytes) {
        shareImageImpl(bytes, true);
    }
     
    void shareImage(byte[] bytes) {
        shareImageImpl(bytes, false);
    }

    void shareImageImpl(byte[] bytes, boolean timeline) {
        XLog.d(TAG, "shareImage >>>");
        WXImageObject imgObj = new WXImageObject();
        imgObj.imageData = bytes;
                             
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // The full bytes are sent as the image, and a decoded copy scaled to 100 by 100 becomes
        // the thumbnail.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        msg.thumbData = XPlatform.bmpToByteArray(resizedBitmap, true);
                             
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        if (timeline) {
 			req.scene = SendMessageToWX.Req.WXSceneTimeline;
     	}
     	else {
     		req.scene = SendMessageToWX.Req.WXSceneSession;
     	}
        api.sendReq(req);
        XLog.d(TAG, "shareImage <<<");
    }
    
	private String buildTransaction(final String type) {
		// Prefixes the current time in milliseconds with the type; for example, "img" at time 1234
		// gives "img1234". A null type gives the time alone.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
				+ System.currentTimeMillis();
	}
}
