/*
 * Static helpers the Unity game calls for platform features: MD5 hex digests, a web view laid over
 * the game, store links, dialogs that report button presses to "GameManager", network and Wi-Fi
 * queries, saving images, clipboard copy, locale and bitmap-to-PNG bytes. The Android-facing
 * helpers reach the system through UnityPlayer.currentActivity. View and clipboard work is posted
 * with runOnUiThread, so those calls return before the work is done. OpenWebView and CloseWebView
 * share the CanOpenWebView flag and the container id kWebViewTag.
 */
package com.dalbevel.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class XPlatform {
	
	final static String TAG = "acmegames.platform";
	/**
	 * The id goes on the AbsoluteLayout container, not the WebView; CloseWebView searches for and
	 * removes that container.
	 */
	final static int kWebViewTag = 1000001;	//WebView tag
	static boolean CanOpenWebView = false;
	
	public static String md5ByBytes(byte[] inputBytes){
		XLog.d(TAG, "md5ByBytes ..." );
		String ret = "";
		try {
			//Use MD5 algorithm
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			//Produce result
			md5.update(inputBytes);
			byte[] byteArray = md5.digest();
			//Print out the result
			StringBuffer md5StrBuff = new StringBuffer();
			for (int i = 0; i < byteArray.length; i++) {
				// Masking with 0xFF stops sign extension, so byte -1 gives "ff" and not
				// "ffffffff". A single digit gets a leading zero, as 0x0a gives "0a", so a digest
				// always yields 32 lowercase hex characters.
				if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
					md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
				else
					md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
			}
			ret = md5StrBuff.toString();
		} catch (NoSuchAlgorithmException e) {
			// On this error the method returns "".
			XLog.e(TAG, "md5ByBytes eprror!");
		}
		return ret;
	}
	public static String md5ByString(String inputContent){
		String ret = "";
		XLog.d(TAG, "md5ByString ..." );
		try{
			// UTF-8 bytes make the hash of the same text the same on every device, whatever its
			// default charset.
			ret = md5ByBytes(inputContent.getBytes("utf-8"));
		}catch(UnsupportedEncodingException e ){
			e.printStackTrace();
		}
		return ret;
	}
	public static void OpenWebView(String url, int x, int y, int width, int height, int screenWidth, int screenHeight) {
		// Converts a screen-centered position (y up) into the top-left corner of the view
		// Example: screen 1280x720 with x=0, y=50 and a view of 800x600 gives x_ = 640 + 0 - 400 =
		// 240 and y_ = 360 - 50 - 300 = 10.
		final int x_ = screenWidth/2 + x - width/2;
		final int y_ = screenHeight/2 -y - height/2;
		
		CanOpenWebView = true;
		
		final Activity activity = UnityPlayer.currentActivity;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// The flag is read only when the posted job runs, so if CloseWebView is called
				// before that, no view is created.
				if( !CanOpenWebView ){
					return;
				}
				WebView view  = new WebView(activity);
				view.getSettings().setJavaScriptEnabled(true);
				view.getSettings().setAppCacheEnabled(false);
				view.getSettings().setBuiltInZoomControls(false);
				view.setFocusable(true);
				view.setFocusableInTouchMode(true);
				view.setBackgroundColor(Color.TRANSPARENT);
				
				view.clearCache(true);
				view.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {  
			            XLog.d(TAG, "shouldOverrideUrlLoading : "  + url);
			            // Links load in this same view; returning true tells the WebView the URL
			            // has been handled here.
			            view.loadUrl(url);  
			            return true;  
			        } 
					
					@Override
			        public void onReceivedError(WebView view,
			        		int errorCode, String description, String failingUrl) {
						XLog.e(TAG, "webView onReceived Error");
						// After a load error the view stays in place until CloseWebView removes
						// it.
						Toast.makeText(UnityPlayer.currentActivity, "加载公告失败!", Toast.LENGTH_LONG).show();
					}
				});
				
				view.loadUrl(url);
				AbsoluteLayout.LayoutParams layout = new AbsoluteLayout.LayoutParams(width, height, x_, y_);
				view.setLayoutParams(layout);
				
				// Each open adds a new full-screen container over the activity content, with the
				// view at x_, y_. Repeated opens stack up containers, which the close loop removes
				// one by one.
				AbsoluteLayout absolute = new AbsoluteLayout(activity);
				absolute.addView(view);
				absolute.setId(kWebViewTag);
				activity.addContentView(absolute, new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, AbsoluteLayout.LayoutParams.MATCH_PARENT, 0, 0));
				
			}
		});
	}
	
	public static void CloseWebView(){
		CanOpenWebView = false;
		Activity activity = UnityPlayer.currentActivity;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// findViewById returns a single match, so it is repeated until every container
				// that an open added is removed.
				View webView = UnityPlayer.currentActivity.findViewById(kWebViewTag);
				if( webView != null ){
					while( webView != null ){
						ViewGroup vg = (ViewGroup)(webView.getParent());
						// The parent is the view that addContentView put the container into.
						vg.removeView(webView);
						webView = UnityPlayer.currentActivity.findViewById(kWebViewTag);
					}
				}else {
					XLog.d(TAG, "WebView don't find!");
				}
			}
		});
	}
	
	public static void OpenMarket(String url){
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		// ACTION_VIEW lets the system pick an app for the URL. If no app can handle it,
		// startActivity throws ActivityNotFoundException to the caller.
		UnityPlayer.currentActivity.startActivity(intent);
	}
	
	public static void LocalNotification(String title, String content, int time){
		XLog.d("Platform", "LocalNotification");
	}
	
	public static void OpenDialog(String handlerMessage, String title, String content, String buttonTitle1, String buttonTitle2){
		
		// The handler message gets a button suffix: "quit" sends "quit1" for the first button and
		// "quit2" for the second, both to the AlertDialog method.
		final String handlerMessage1 = handlerMessage + "1";
		final String handlerMessage2 = handlerMessage + "2";
		
		AlertDialog.Builder dialog = new AlertDialog.Builder(UnityPlayer.currentActivity)
									.setTitle(title)
									.setMessage(content)
									.setPositiveButton(buttonTitle1, new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				UnityPlayer.UnitySendMessage("GameManager", "AlertDialog", handlerMessage1);
			}
		});
		// An empty second title gives a dialog with one button.
		if( buttonTitle2.length() > 0 ){
			dialog.setNegativeButton(buttonTitle2, new android.content.DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					UnityPlayer.UnitySendMessage("GameManager", "AlertDialog", handlerMessage2);
				}
			});
		}
		dialog.show();
	}
	
	public static String getMacAddress() {
		try{
			WifiManager wifi = (WifiManager) UnityPlayer.currentActivity.getSystemService(Context.WIFI_SERVICE);
			// Returns "" when Wi-Fi is off, when there is no connection info, when the address is
			// null or empty, or when any call throws.
			if(wifi != null && wifi.isWifiEnabled() ){
				WifiInfo info = wifi.getConnectionInfo();
				if(info != null ){
					String macAddress = info.getMacAddress();
					if( macAddress != null && !macAddress.equals("")  )
						return macAddress.replaceAll(":", "");
				}
			}
		}catch(Exception e){
			XLog.e(TAG, "getMacAddress Error"+e.getMessage());
		}
		return "";
	}

	public static String getIpAddress() {
		try{
			WifiManager wifi = (WifiManager) UnityPlayer.currentActivity.getSystemService(Context.WIFI_SERVICE);
			if(wifi != null && wifi.isWifiEnabled() ){
				WifiInfo info = wifi.getConnectionInfo();
				if(info != null){
					int ipAddress = info.getIpAddress();
					
					return String.format("%d.%d.%d.%d",(ipAddress & 0xff),(ipAddress >> 8 & 0xff),
							(ipAddress >> 16 & 0xff),(ipAddress >> 24 & 0xff));  
				}
			}
		}catch(Exception e){
			XLog.d(TAG, "getIpAddress Error "+e.getMessage());
		}
		return "";
	}

	public static boolean isConnectionAvailable() {
		
		 boolean isConnection = false;

		 // With no current activity the result is false.
		 if (UnityPlayer.currentActivity != null) {
		 
		 ConnectivityManager connectivityManager = (ConnectivityManager) UnityPlayer.currentActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
		 if (connectivityManager != null) {
			 NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
			 // Having a network is not enough; it must also report that it is connected.
			 if (activeNetworkInfo != null && activeNetworkInfo.isConnected())
				 isConnection = true;
			 else
				 isConnection = false;
		 } else {
			 isConnection = false;
			 XLog.e(TAG, "Can't get connectivitManager");
		 	}
		 } else {
			 isConnection = false;
		 }
		 return isConnection;
	}

	/**
	 * Worked out once, at class load: the storage root if it is mounted, otherwise a fixed
	 * fallback path.
	 */
	private static final String SAVE_PIC_PATH = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)?Environment.getExternalStorageDirectory().getAbsolutePath():"/mnt/sdcard";//保存到SD卡  
	
	public static boolean SaveToDCIM( String path, String fileName, byte[] img) {
		boolean result = true;
		try {
			String subForder = SAVE_PIC_PATH + "/" + path;
			File foder = new File(subForder);
			if (!foder.exists()) {
				// mkdirs creates every missing level, so path "a/b" creates both folders.
				foder.mkdirs();
			}
			
			File file = new File(subForder + "/" + fileName);
			// An existing file with the same name is overwritten.
			FileOutputStream fops = new FileOutputStream(file);
			
			try{
				fops.write(img);
				fops.flush();
			}finally{
				fops.close();
			}
			// 最后通知图库更新  
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);  
			Uri uri = Uri.fromFile(file);  
			intent.setData(uri);  
			UnityPlayer.currentActivity.sendBroadcast(intent);
			
		} catch (Exception e) {
			XLog.d(TAG, "saveFile error:"+e.getMessage());
			result = false;
		}
		return result;
	}
	
	public static boolean CopyTextToDevice(final String text) {
		boolean result = true;
		try {
			final Activity activity = UnityPlayer.currentActivity;
			// true only means the job was posted; the clipboard write happens later on the UI
			// thread, and its failures do not change this result.
			activity.runOnUiThread(new Runnable() {
				public void run() {
					ClipboardManager clipboard = (ClipboardManager)UnityPlayer.currentActivity.getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData textCd = ClipData.newPlainText("text", text);
					clipboard.setPrimaryClip(textCd);
				}
			});
		} catch (Exception e) {
			XLog.d(TAG, "CopyTextToDevice error:"+e.getMessage());
			result = false;
		}
		return result;
	}
	
	public static String GetLocaleLanguage(){
		// Returns the language code alone, such as "en", without the country.
		String language = Locale.getDefault().getLanguage();
		XLog.d(TAG, "Language:" + language);
		return language;
	}
	public static void ratedGame(String content, String leftDes, String rightDes){
	}
	
	//图片 -> 字节流
	public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value has no effect on the output.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			// The bitmap is recycled only after compressing, so the bytes are taken first; callers
			// passing true must not use bmp afterwards.
			bmp.recycle();
	    }
	    byte[] result = output.toByteArray();
	    try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	    return result;
	}
}
