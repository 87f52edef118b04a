package com.netflix.android.volley;

/** The parsed result of a request, or the error that took its place. */
public class Response<T> {
  public final T result;
  public final Cache.Entry cacheEntry;
  public final VolleyError error;
  public boolean intermediate;

  public Response(T result, Cache.Entry cacheEntry) {
    this.result = result;
    this.cacheEntry = cacheEntry;
    this.error = null;
  }

  public Response(VolleyError error) {
    this.result = null;
    this.cacheEntry = null;
    this.error = error;
  }

  public static <T> Response<T> success() {
    return new Response<T>(null, null);
  }

  public static <T> Response<T> success(T result, Cache.Entry cacheEntry) {
    return new Response<T>(result, cacheEntry);
  }

  public static <T> Response<T> error(VolleyError error) {
    return new Response<T>(error);
  }

  public boolean isSuccess() {
    return error == null;
  }
}
