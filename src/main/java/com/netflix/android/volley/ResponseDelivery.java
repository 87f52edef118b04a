package com.netflix.android.volley;

/** Hands parsed responses and errors back to the requests. */
public interface ResponseDelivery {
  void postResponse(Request<?> request, Response<?> response);

  void postResponse(Request<?> request, Response<?> response, Runnable runnable);

  void postError(Request<?> request, VolleyError error);
}
