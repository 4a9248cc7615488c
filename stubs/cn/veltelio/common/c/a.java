package cn.veltelio.common.c;

import android.util.Log;

/**
 * Stand-in for the VelteLio SDK's logger, under the tag "VelteLio": g for debug lines, a and e for
 * errors.
 */
public final class a {
	static final String TAG = "VelteLio";

	public static void g(String message) {
		Log.d(TAG, String.valueOf(message));
	}

	public static void a(String message) {
		Log.e(TAG, String.valueOf(message));
	}

	public static void e(String message) {
		Log.e(TAG, String.valueOf(message));
	}
}
