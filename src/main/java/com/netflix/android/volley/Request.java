package com.netflix.android.volley;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

/**
 * Base of every request the queue carries. The readable methods are the ones the dispatchers call;
 * each passes on to the short-named method that the subclasses override.
 */
public abstract class Request<T> implements Comparable<Request<T>> {

  public enum Priority { a, b, c, d }

  /** The HTTP method: 0 for GET, 1 for POST. */
  public final int c;
  public RetryPolicy l;
  public RequestQueue requestQueue;
  public int sequence;
  public boolean shouldCache = true;
  private volatile boolean canceled;
  private volatile boolean responseDelivered;

  public Request(int method) {
    this.c = method;
  }

  /** Resolves a redirect location against the URL it came from. */
  public static String a(String url, String redirectUrl) {
    try {
      return new URL(url == null ? null : new URL(url), redirectUrl).toString();
    } catch (MalformedURLException e) {
      return redirectUrl;
    }
  }

  public final void t() {
    shouldCache = false;
  }

  public abstract Response<T> a(NetworkResponse response);

  public abstract void a(T response);

  public void a(VolleyError error) {
  }

  public VolleyError b(VolleyError error) {
    return error;
  }

  public void e(String redirectUrl) {
  }

  public String d() {
    return "application/x-www-form-urlencoded; charset=UTF-8";
  }

  public Map<String, String> f() throws AuthFailureError {
    return Collections.emptyMap();
  }

  public Map<String, String> h() throws AuthFailureError {
    return null;
  }

  public Priority k() {
    return Priority.b;
  }

  public int o() {
    return 0;
  }

  public abstract String p();

  public Response<T> parseNetworkResponse(NetworkResponse response) {
    return a(response);
  }

  public VolleyError parseNetworkError(VolleyError error) {
    return b(error);
  }

  @SuppressWarnings("unchecked")
  public void deliverResponse(Object response) {
    a((T) response);
  }

  public void deliverError(VolleyError error) {
    a(error);
  }

  public void setRedirectUrl(String redirectUrl) {
    e(redirectUrl);
  }

  public String getBodyContentType() {
    return d();
  }

  public Map<String, String> getHeaders() throws AuthFailureError {
    return f();
  }

  public byte[] getBody() throws AuthFailureError {
    Map<String, String> params = h();
    if (params == null || params.isEmpty()) {
      return null;
    }
    StringBuilder encoded = new StringBuilder();
    try {
      for (Map.Entry<String, String> entry : params.entrySet()) {
        encoded.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
            .append(URLEncoder.encode(entry.getValue(), "UTF-8")).append('&');
      }
      return encoded.toString().getBytes("UTF-8");
    } catch (UnsupportedEncodingException e) {
      throw new RuntimeException(e);
    }
  }

  public Priority getPriority() {
    return k();
  }

  public int getTrafficStatsTag() {
    return o();
  }

  public String getUrl() {
    return p();
  }

  public String getCacheKey() {
    return getUrl();
  }

  public int getMethod() {
    return c;
  }

  public Object m() {
    return null;
  }

  public Object getTag() {
    return m();
  }

  public RetryPolicy getRetryPolicy() {
    return l;
  }

  public int getTimeoutMs() {
    return l == null ? DefaultRetryPolicy.DEFAULT_TIMEOUT_MS : l.a();
  }

  public void cancel() {
    canceled = true;
  }

  public boolean isCanceled() {
    return canceled;
  }

  public void markDelivered() {
    responseDelivered = true;
  }

  public boolean hasHadResponseDelivered() {
    return responseDelivered;
  }

  /** Takes the request off its queue and hands any requests waiting on the same key to the cache queue. */
  public void finish(String tag) {
    RequestQueue queue = requestQueue;
    if (queue == null) {
      return;
    }
    synchronized (queue.currentRequests) {
      queue.currentRequests.remove(this);
    }
    if (shouldCache) {
      synchronized (queue.waitingRequests) {
        Queue waiting = (Queue) queue.waitingRequests.remove(getCacheKey());
        if (waiting != null) {
          queue.cacheQueue.addAll(waiting);
        }
      }
    }
  }

  @Override
  public int compareTo(Request<T> other) {
    Priority left = getPriority();
    Priority right = other.getPriority();
    if (left == right) {
      return sequence - other.sequence;
    }
    return right.ordinal() - left.ordinal();
  }

  @Override
  public String toString() {
    return (canceled ? "[X] " : "[ ] ") + getUrl() + " " + getPriority() + " " + sequence;
  }
}
