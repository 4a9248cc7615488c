package cn.veltelio;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import cn.veltelio.mlink.MLinkCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the VelteLio SDK's link router, one per application: a link's host is its key, and the
 * callback registered under that key, or else the default one, gets the link's query parameters.
 * Deferred links and the app-store check need the SDK's service, which is not here: they are logged.
 */
public class MLink {
	private static MLink instance;

	private final Context context;
	private final Map<String, MLinkCallback> callbacks = new HashMap<String, MLinkCallback>();
	private MLinkCallback defaultCallback;

	private MLink(Context context) {
		this.context = context;
	}

	public static synchronized MLink getInstance(Context context) {
		Context application = context.getApplicationContext();
		if (instance == null || instance.context != application) {
			instance = new MLink(application);
		}
		return instance;
	}

	public void register(String key, MLinkCallback callback) {
		callbacks.put(key, callback);
	}

	public void registerDefault(MLinkCallback callback) {
		defaultCallback = callback;
	}

	public void router(Uri uri) {
		MLinkCallback callback = callbacks.get(uri.getHost());
		if (callback == null) {
			Log.i(VelteLioSDK.TAG, "router default " + uri);
			callback = defaultCallback;
		} else {
			Log.i(VelteLioSDK.TAG, "router " + uri);
		}
		if (callback == null) {
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		for (String name : uri.getQueryParameterNames()) {
			params.put(name, uri.getQueryParameter(name));
		}
		callback.execute(params, uri, context);
	}

	public void deferredRouter() {
		Log.i(VelteLioSDK.TAG, "deferredRouter: no deferred link without the service");
	}

	public void checkYYB() {
		Log.i(VelteLioSDK.TAG, "checkYYB: no app store here");
	}
}
