package cn.veltelio.common.domain.response;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the VelteLio SDK's ad service response: its data, one map per entry.
 */
public class MarketingResponse {
	private List<Map<String, Object>> data;

	public List<Map<String, Object>> getData() {
		return data;
	}
}
