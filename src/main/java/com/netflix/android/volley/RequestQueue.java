package com.netflix.android.volley;

import com.netflix.android.volley.toolbox.NoCache;

import network.dispatch.NetworkDispatcherFactoryImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import app.volley.NetworkTransport;

public class RequestQueue {

  public interface RequestFilter {}

  /** Used for generating monotonically-increasing sequence numbers for requests. */
  public final AtomicInteger sequenceNumber = new AtomicInteger();

  /**
   * Staging area for requests that already have a duplicate request in flight.
   *
   * <ul>
   *   <li>containsKey(cacheKey) indicates that there is a request in flight for the given cache key.
   *   <li>get(cacheKey) returns waiting requests for the given cache key. The in flight request is
   *       <em>not</em> contained in that list. Is null if no requests are staged.
   * </ul>
   */
  public final HashMap waitingRequests = new HashMap();

  /** Requests that have been added to this queue. */
  public final HashSet currentRequests = new HashSet();

  /** The cache triage queue. */
  public final PriorityBlockingQueue cacheQueue = new PriorityBlockingQueue();

  /** The queue of requests that are actually going out to the network. */
  public final PriorityBlockingQueue networkQueue = new PriorityBlockingQueue();

  public final Cache cache;
  public final Network network;
  public final ResponseDelivery responseDelivery;
  public final INetworkDispatcher[] networkDispatchers;
  public CacheDispatcher cacheDispatcher;
  public final String tag;

  public final NetworkDispatcherFactory dispatcherFactory;

  public RequestQueue(NoCache cache, NetworkTransport network, ExecutorDelivery responseDelivery, NetworkDispatcherFactoryImpl dispatcherFactory) {
    this.cache = cache;
    this.network = network;
    networkDispatchers = new INetworkDispatcher[4];
    this.responseDelivery = responseDelivery;
    this.tag = tagValue;
    this.dispatcherFactory = dispatcherFactory;
  }

  public static void initTag(boolean again)
  {
    if (again)
      initTag(false);
    tagValue = CacheDispatcher.decode("");
  }

  static
  {
    initTag(false);
  }

  static String tagValue;

  public final void add(Request request)
  {
    request.requestQueue = this;
    synchronized (currentRequests) {
      currentRequests.add(request);
    }
    request.sequence = sequenceNumber.incrementAndGet();
    if (!request.shouldCache)
    {
      networkQueue.add(request);
      return;
    }
    synchronized (waitingRequests) {
      String cacheKey = request.getCacheKey();
      if (waitingRequests.containsKey(cacheKey)) {
          Queue waiting = (Queue)waitingRequests.get(cacheKey);
          if (waiting == null)
            waiting = new LinkedList();
          waiting.add(request);
          waitingRequests.put(cacheKey, waiting);
      } else {
          waitingRequests.put(cacheKey, null);
          cacheQueue.add(request);
      }
    }
  }
}
