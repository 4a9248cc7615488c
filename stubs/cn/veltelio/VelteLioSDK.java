package cn.veltelio;

import android.util.Log;

/**
 * Stand-in for the VelteLio SDK's entry point: initialising it is logged under the tag "VelteLio".
 */
public final class VelteLioSDK {
	static final String TAG = "VelteLio";

	public static void initSDK(MWConfiguration config) {
		Log.i(TAG, "initSDK " + config.context.getPackageName() + " debug=" + config.debugModel);
	}
}
