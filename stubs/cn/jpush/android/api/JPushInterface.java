package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the JPush SDK and its push service: init, tags and alias are logged under the tag
 * "JPush"; filterValidTags keeps the tags that the service accepts.
 */
public class JPushInterface {
	static final String TAG = "JPush";
	static boolean debugMode;

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void init(Context context) {
		Log.i(TAG, "init " + context.getPackageName() + " debug=" + debugMode);
	}

	/**
	 * Keeps, in their order, the tags that are not empty and hold only letters, digits, _ and
	 * {@code @!#$&*+=.|}.
	 */
	public static Set<String> filterValidTags(Set<String> tags) {
		Set<String> valid = new LinkedHashSet<String>();
		for (String tag : tags) {
			if (tag != null && tag.matches("[\\p{L}\\p{N}_@!#$&*+=.|]+")) {
				valid.add(tag);
			}
		}
		return valid;
	}

	public static void setTags(Context context, int sequence, Set<String> tags) {
		Log.i(TAG, "setTags " + sequence + " " + tags);
	}

	public static void setAlias(Context context, int sequence, String alias) {
		Log.i(TAG, "setAlias " + sequence + " " + alias);
	}
}
