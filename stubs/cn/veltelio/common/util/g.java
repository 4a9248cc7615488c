package cn.veltelio.common.util;

/**
 * Stand-in for the VelteLio SDK's object check: true when there is an object.
 */
public final class g {
	public static boolean a(Object object) {
		return object != null;
	}
}
