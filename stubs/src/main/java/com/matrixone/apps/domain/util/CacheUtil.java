// Stand-in for the platform: the server's shared caches, held in memory by key.
package com.matrixone.apps.domain.util;

import matrix.db.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CacheUtil {
  private static final Map<String, Map> CACHES = new ConcurrentHashMap<String, Map>();

  public static Map getCacheMap(Context context, String key) {
    Map cache = CACHES.get(key);
    return cache == null ? new HashMap() : cache;
  }

  public static void setCacheMap(Context context, String key, Map cache) {
    CACHES.put(key, cache);
  }
}
