package com.netflix.android.volley;

import android.net.TrafficStats;
import android.os.Process;

import java.util.concurrent.BlockingQueue;

/** Takes requests off the network queue, performs them, parses the answers and delivers them. */
public class NetworkDispatcher extends Thread implements INetworkDispatcher {
  private final BlockingQueue<Request<?>> queue;
  private final Network network;
  private final Cache cache;
  private final ResponseDelivery delivery;
  private volatile boolean quit = false;

  public NetworkDispatcher(BlockingQueue queue, Network network, Cache cache, ResponseDelivery delivery, String threadName) {
    super(threadName);
    this.queue = queue;
    this.network = network;
    this.cache = cache;
    this.delivery = delivery;
  }

  @Override
  public void a() {
    quit = true;
    interrupt();
  }

  @Override
  public void run() {
    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
    while (true) {
      Request<?> request;
      try {
        request = queue.take();
      } catch (InterruptedException e) {
        if (quit) {
          return;
        }
        continue;
      }
      processRequest(request);
    }
  }

  void processRequest(Request<?> request) {
    try {
      if (request.isCanceled()) {
        request.finish("network-discard-cancelled");
        return;
      }
      TrafficStats.setThreadStatsTag(request.getTrafficStatsTag());
      NetworkResponse networkResponse = network.performRequest(request);
      if (networkResponse.notModified && request.hasHadResponseDelivered()) {
        request.finish("not-modified");
        return;
      }
      Response<?> response = request.parseNetworkResponse(networkResponse);
      if (request.shouldCache && response.cacheEntry != null) {
        cache.put(request.getCacheKey(), response.cacheEntry);
      }
      if (response.isSuccess()) {
        delivery.postResponse(request, response);
      } else {
        delivery.postError(request, request.parseNetworkError(response.error));
      }
    } catch (VolleyError volleyError) {
      delivery.postError(request, request.parseNetworkError(volleyError));
    } catch (Exception e) {
      delivery.postError(request, new VolleyError(e));
    }
  }
}
