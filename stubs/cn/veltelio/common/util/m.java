package cn.veltelio.common.util;

import java.util.List;

/**
 * Stand-in for the VelteLio SDK's list check: true when the list has an entry.
 */
public final class m {
	public static boolean b(List list) {
		return list != null && !list.isEmpty();
	}
}
