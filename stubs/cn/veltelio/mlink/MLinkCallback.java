package cn.veltelio.mlink;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

/**
 * Stand-in for the VelteLio SDK's link handler: called with the link's parameters, the link and the
 * context.
 */
public interface MLinkCallback {
	void execute(Map<String, String> paramsMap, Uri uri, Context context);
}
