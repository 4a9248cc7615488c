package cn.veltelio;

import cn.veltelio.advertisement.feed.a;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the VelteLio SDK's feed ad manager: the cached feed entries by key, and the listener's
 * list built from a response's data, one item per entry.
 */
final class i {
	static final Map<String, a> feedCache = new HashMap<String, a>();

	static List toParsers(List data) {
		return new ArrayList(data);
	}
}
