package com.netflix.android.volley;

/** Decides the timeout of each attempt and whether a failed attempt is tried again. */
public interface RetryPolicy {
  /** The current timeout in milliseconds. */
  int a();

  /** The number of retries made so far. */
  int b();

  /** Prepares the next attempt, or throws the error when no attempt is left. */
  void c(VolleyError error) throws VolleyError;
}
