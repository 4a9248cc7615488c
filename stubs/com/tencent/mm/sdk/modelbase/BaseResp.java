package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK's response base: WeChat's answer to a request, 0 in errCode for success.
 */
public abstract class BaseResp {
	public int errCode;

	public abstract int getType();
}
