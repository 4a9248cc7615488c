package cn.veltelio.advertisement.feed;

import java.util.List;

/**
 * Stand-in for the VelteLio SDK's cached feed entry: the listener's items (a), the response's data
 * (b) and the request state (d, 0 when idle).
 */
public class a {
	public List a;
	public List b;
	public int d;
}
