package cn.veltelio;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the VelteLio SDK's session tracking, whose reports go to its service: each is logged.
 */
public final class Session {
	public static void onPause(Context context) {
		Log.i(VelteLioSDK.TAG, "Session.onPause " + context.getClass().getSimpleName());
	}

	public static void onResume(Context context) {
		Log.i(VelteLioSDK.TAG, "Session.onResume " + context.getClass().getSimpleName());
	}
}
