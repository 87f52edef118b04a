package com.netflix.android.volley;

/** Performs one request and returns what the server answered. */
public interface Network {
  NetworkResponse performRequest(Request<?> request) throws VolleyError;
}
