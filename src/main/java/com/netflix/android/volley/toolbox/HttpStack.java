package com.netflix.android.volley.toolbox;

import com.netflix.android.volley.AuthFailureError;
import com.netflix.android.volley.Request;

import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpResponse;

/** Performs one HTTP exchange for a request. */
public interface HttpStack {
  HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders) throws IOException, AuthFailureError;
}
