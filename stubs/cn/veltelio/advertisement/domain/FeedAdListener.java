package cn.veltelio.advertisement.domain;

import java.util.List;

/**
 * Stand-in for the VelteLio SDK's feed listener, which the app hands in to hear of a feed ad request.
 */
public interface FeedAdListener {
	void success(List feeds);

	void failed(String message);
}
