/*
 * Drives FeedAdCallback's two results, a parsed JSON response and an exception, against an entry
 * cached under the key "feed" in the static map i.feedCache, then checks that entry and which
 * listener heard. Each callback holds the key, a WeakReference to one listener and a second
 * listener held directly. The expected lines show the weakly held listener is told while it
 * exists, and the other is told only once the reference is empty.
 */
package cn.veltelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.veltelio.advertisement.domain.FeedAdListener;
import cn.veltelio.advertisement.feed.a;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedAdCallbackTest {
	/**
	 * Each listener appends its name and the list size or message, so both the order of calls and
	 * who was called can be asserted.
	 */
	final List<String> heard = new ArrayList<String>();
	final FeedAdListener weak = listener("weak");
	final FeedAdListener strong = listener("strong");
	a entry = new a();

	FeedAdListener listener(final String name) {
		return new FeedAdListener() {
			@Override
			public void success(List feeds) {
				heard.add(name + " " + feeds.size());
			}

			@Override
			public void failed(String message) {
				heard.add(name + " " + message);
			}
		};
	}

	@Before
	public void cacheTheEntry() {
		// Setting d to 1 first means the later checks for 0 prove the callback reset it.
		entry.d = 1;
		i.feedCache.put("feed", entry);
	}

	@Test
	public void responseWithDataUpdatesTheEntryAndTellsTheListener() throws Exception {
		JSONObject response = new JSONObject("{\"data\":[{\"title\":\"one\"},{\"title\":\"two\"}]}");
		new FeedAdCallback("feed", new WeakReference(weak), strong).a(response);
		a cached = i.feedCache.get("feed");
		assertEquals(2, cached.a.size());
		assertEquals("one", ((java.util.Map) cached.b.get(0)).get("title"));
		assertEquals(0, cached.d);

		// With an empty WeakReference the directly held listener is told, so "strong 2" follows
		// "weak 2" and the weak listener hears nothing more.
		new FeedAdCallback("feed", new WeakReference(null), strong).a(response);
		assertEquals(Arrays.asList("weak 2", "strong 2"), heard);
	}

	@Test
	public void noDataOrAnExceptionReportsFailure() throws Exception {
		// Empty data counts as no content: the entry's list ends empty, d returns to 0 and the
		// weak listener hears the fixed failure message.
		new FeedAdCallback("feed", new WeakReference(weak), strong).a(new JSONObject("{\"data\":[]}"));
		assertTrue(i.feedCache.get("feed").a.isEmpty());
		assertEquals(0, i.feedCache.get("feed").d);

		new FeedAdCallback("feed", new WeakReference(weak), strong).a(new IOException("timed out"));
		assertEquals(Arrays.asList("weak Can not get Feed content!", "weak timed out"), heard);
	}
}
