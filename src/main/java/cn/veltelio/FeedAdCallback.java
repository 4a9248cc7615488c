/*
 * Handles the JSON reply of a feed ad request for one cache key. On the success branch the reply
 * is mapped to MarketingResponse, its data is turned into parsers, and both are stored in the
 * i.feedCache entry for that key. Any other outcome stores an empty list there instead. In either
 * case the weakly held listener is told first, and the strong listener only when the weak one has
 * been cleared.
 */
package cn.veltelio;

import cn.veltelio.advertisement.domain.FeedAdListener;
import cn.veltelio.common.domain.response.MarketingResponse;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Handles the feed ad response: caches the parsed feed under its key and
 * notifies the listener, preferring the weakly referenced one.
 */
final class FeedAdCallback implements cn.veltelio.common.http.ad<JSONObject> {
  final String key;
  final WeakReference<FeedAdListener> listenerRef;
  /**
   * Fallback listener, used only when listenerRef no longer holds a listener.
   */
  final FeedAdListener listener;

  FeedAdCallback(String key, WeakReference<FeedAdListener> listenerRef, FeedAdListener listener) {
    this.key = key;
    this.listenerRef = listenerRef;
    this.listener = listener;
  }

  @Override
  public void a(JSONObject result) {
    try {
      if (cn.veltelio.common.util.i.c(result)) {
        cn.veltelio.common.c.a.g(result.toString());

        MarketingResponse res = cn.veltelio.common.util.i.a(result,
            MarketingResponse.class);

        // Only this branch returns early. If any check fails, or anything in the try throws
        // (including the listener's success call), control falls to the failure path below.
        if (cn.veltelio.common.util.g.a(res) && cn.veltelio.common.util.m.b(res.getData())) {
          List parsers = i.toParsers(res.getData());
          cn.veltelio.advertisement.feed.a entry = i.feedCache.get(key);
          entry.a = parsers;
          entry.b = res.getData();
          entry.d = 0;
          i.feedCache.put(key, entry);

          FeedAdListener faListener = listenerRef.get();
          if (faListener != null) {
            faListener.success(parsers);
          } else {
            this.listener.success(parsers);
          }
          return;
        }
      }
    } catch (Exception e) {
      cn.veltelio.common.c.a.a(e.getMessage());
    }

    // On the failure path the entry keeps its previous b value, but a becomes an empty list and d
    // is reset to 0 before the entry is written back.
    cn.veltelio.advertisement.feed.a entry = i.feedCache.get(key);
    entry.a = new ArrayList();
    entry.d = 0;
    i.feedCache.put(key, entry);

    FeedAdListener faListener = listenerRef.get();
    if (faListener != null) {
      faListener.failed("Can not get Feed content!");
    } else {
      this.listener.failed("Can not get Feed content!");
    }

    cn.veltelio.common.c.a.e("Can not get Feed content!");
  }

  @Override
  public void a(Exception exception) {
    FeedAdListener faListener = listenerRef.get();
    if (faListener != null) {
      faListener.failed(exception.getMessage());
    } else {
      this.listener.failed(exception.getMessage());
    }

    cn.veltelio.common.c.a.a(exception.getMessage());
  }
}
