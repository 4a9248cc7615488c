package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the WeChat SDK's image media: the image's encoded bytes.
 */
public class WXImageObject implements WXMediaMessage.IMediaObject {
	public byte[] imageData;

	@Override
	public String toString() {
		return "image=" + (imageData == null ? 0 : imageData.length) + " bytes";
	}
}
