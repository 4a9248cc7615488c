package cn.veltelio;

import android.content.Context;

/**
 * Stand-in for the VelteLio SDK's API factory: the application's one MLink.
 */
public final class MLinkAPIFactory {
	public static MLink createAPI(Context context) {
		return MLink.getInstance(context);
	}
}
