package com.netflix.android.volley;

import android.os.Process;

import java.util.concurrent.BlockingQueue;

/** Answers requests from the cache where it can and passes the others to the network queue. */
public class CacheDispatcher extends Thread {
  private final BlockingQueue<Request<?>> cacheQueue;
  private final BlockingQueue<Request<?>> networkQueue;
  private final Cache cache;
  private final ResponseDelivery delivery;
  /** Set to stop the dispatcher. */
  public volatile boolean e = false;

  public CacheDispatcher(BlockingQueue cacheQueue, BlockingQueue networkQueue, Cache cache, ResponseDelivery delivery) {
    this.cacheQueue = cacheQueue;
    this.networkQueue = networkQueue;
    this.cache = cache;
    this.delivery = delivery;
  }

  /** The hidden-string decoder of the queue; it returns what it is given. */
  public static String decode(String input) {
    return input;
  }

  @Override
  public void run() {
    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
    cache.initialize();
    while (true) {
      try {
        final Request<?> request = cacheQueue.take();
        if (request.isCanceled()) {
          request.finish("cache-discard-canceled");
          continue;
        }
        Cache.Entry entry = cache.get(request.getCacheKey());
        if (entry == null || entry.isExpired()) {
          networkQueue.put(request);
          continue;
        }
        Response<?> response = request.parseNetworkResponse(new NetworkResponse(200, entry.data, entry.responseHeaders, false));
        if (!entry.refreshNeeded()) {
          delivery.postResponse(request, response);
        } else {
          response.intermediate = true;
          delivery.postResponse(request, response, new Runnable() {
            @Override
            public void run() {
              try {
                networkQueue.put(request);
              } catch (InterruptedException ignored) {
              }
            }
          });
        }
      } catch (InterruptedException ex) {
        if (e) {
          return;
        }
      }
    }
  }
}
