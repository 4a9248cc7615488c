package com.tencent.mm.sdk.modelmsg;

import android.graphics.BitmapFactory;

/**
 * Stand-in for the WeChat SDK's shared message: a media object with a title, a description and a
 * thumbnail image.
 */
public class WXMediaMessage {
	/** What a message carries: a web page or an image. */
	public interface IMediaObject {
	}

	public String title;
	public String description;
	public byte[] thumbData;
	public IMediaObject mediaObject;

	public WXMediaMessage() {
	}

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}

	@Override
	public String toString() {
		String thumb = "none";
		if (thumbData != null) {
			BitmapFactory.Options size = new BitmapFactory.Options();
			size.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(thumbData, 0, thumbData.length, size);
			thumb = size.outWidth + "x" + size.outHeight;
		}
		return "title=" + title + " description=" + description + " " + mediaObject + " thumb=" + thumb;
	}
}
