package cn.veltelio;

import android.content.Context;

/**
 * Stand-in for the VelteLio deep-link and ad SDK's configuration: the app's context and debug switch.
 */
public class MWConfiguration {
	final Context context;
	boolean debugModel;

	public MWConfiguration(Context context) {
		this.context = context;
	}

	public MWConfiguration setDebugModel(boolean debugModel) {
		this.debugModel = debugModel;
		return this;
	}
}
