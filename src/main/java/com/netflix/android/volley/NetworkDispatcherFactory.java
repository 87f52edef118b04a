package com.netflix.android.volley;

import java.util.concurrent.PriorityBlockingQueue;

/** Makes the network dispatchers of a queue. */
public abstract class NetworkDispatcherFactory {
  public abstract NetworkDispatcher a(PriorityBlockingQueue queue, Network network, Cache cache, ResponseDelivery responseDelivery, String threadName);
}
