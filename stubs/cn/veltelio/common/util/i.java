package cn.veltelio.common.util;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Stand-in for the VelteLio SDK's JSON helper: whether a response has content, and its parse with Gson.
 */
public final class i {
	public static boolean c(JSONObject json) {
		return json != null && json.length() > 0;
	}

	public static <T> T a(JSONObject json, Class<T> type) {
		return new Gson().fromJson(json.toString(), type);
	}
}
