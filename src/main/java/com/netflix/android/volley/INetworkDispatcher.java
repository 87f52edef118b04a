package com.netflix.android.volley;

/** A thread that takes requests off the network queue. */
public interface INetworkDispatcher {
  void start();

  /** Stops the dispatcher. */
  void a();
}
