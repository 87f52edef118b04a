package com.netflix.android.volley;

import java.util.Collections;
import java.util.Map;

/** A response from the network or the cache: status code, body and headers. */
public class NetworkResponse {
  public final int a;
  public final byte[] b;
  public final Map<String, String> c;
  public final boolean d;
  public final int statusCode;
  public final byte[] data;
  public final Map<String, String> headers;
  public final boolean notModified;

  public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers, boolean notModified) {
    this.a = statusCode;
    this.b = data;
    this.c = headers;
    this.d = notModified;
    this.statusCode = statusCode;
    this.data = data;
    this.headers = headers;
    this.notModified = notModified;
  }

  public NetworkResponse(byte[] data) {
    this(200, data, Collections.<String, String>emptyMap(), false);
  }
}
