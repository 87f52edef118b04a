package com.netflix.android.volley.toolbox;

import com.netflix.android.volley.NetworkResponse;

import java.util.Map;

import org.apache.http.HttpEntity;

/** A network response whose body is still to be read from its entity. */
public class ProgressiveNetworkResponse extends NetworkResponse {
  private final HttpEntity entity;

  public ProgressiveNetworkResponse(int statusCode, HttpEntity entity, Map<String, String> headers) {
    super(statusCode, null, headers, false);
    this.entity = entity;
  }

  public HttpEntity getEntity() {
    return entity;
  }
}
