package com.netflix.android.volley;

import java.util.Collections;
import java.util.Map;

/** A store of responses by cache key. */
public interface Cache {
  Entry get(String key);

  void put(String key, Entry entry);

  void initialize();

  void invalidate(String key, boolean fullExpire);

  void remove(String key);

  void clear();

  /** One cached response and its freshness. */
  class Entry {
    public byte[] data;
    public String etag;
    public long serverDate;
    public long ttl;
    public long softTtl;
    public Map<String, String> responseHeaders = Collections.emptyMap();

    public boolean isExpired() {
      return ttl < System.currentTimeMillis();
    }

    public boolean refreshNeeded() {
      return softTtl < System.currentTimeMillis();
    }
  }
}
