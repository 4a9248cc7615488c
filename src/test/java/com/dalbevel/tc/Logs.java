package com.dalbevel.tc;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** What the app and the stand-ins logged, as the run shows it. */
public class Logs {
	/** The messages logged under a tag, oldest first. */
	public static List<String> under(String tag) {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.add(item.msg);
		}
		return lines;
	}
}
