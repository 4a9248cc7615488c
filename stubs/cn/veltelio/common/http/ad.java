package cn.veltelio.common.http;

/**
 * Stand-in for the VelteLio SDK's HTTP callback: the parsed answer of a request, or what failed.
 */
public interface ad<T> {
	void a(T result);

	void a(Exception exception);
}
