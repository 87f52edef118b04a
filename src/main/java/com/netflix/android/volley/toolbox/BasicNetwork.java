package com.netflix.android.volley.toolbox;

import com.netflix.android.volley.AuthFailureError;
import com.netflix.android.volley.Network;
import com.netflix.android.volley.NetworkError;
import com.netflix.android.volley.NetworkResponse;
import com.netflix.android.volley.NoConnectionError;
import com.netflix.android.volley.Request;
import com.netflix.android.volley.RetryPolicy;
import com.netflix.android.volley.ServerError;
import com.netflix.android.volley.TimeoutError;
import com.netflix.android.volley.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

/** A Network that performs requests over an HttpStack, retrying as the request's policy allows. */
public class BasicNetwork implements Network {
  /** Whether response bodies are read at a limited rate (see ControlledInputStream). */
  public static boolean c = false;

  public final HttpStack httpStack;

  public BasicNetwork(HttpStack httpStack) {
    this.httpStack = httpStack;
  }

  public static boolean shouldLimitBandwidth() {
    return c;
  }

  @Override
  public NetworkResponse performRequest(Request<?> request) throws VolleyError {
    while (true) {
      HttpResponse httpResponse = null;
      byte[] responseContents = null;
      Map<String, String> responseHeaders = Collections.emptyMap();
      try {
        httpResponse = httpStack.performRequest(request, Collections.<String, String>emptyMap());
        int statusCode = httpResponse.getStatusLine().getStatusCode();
        responseHeaders = convertHeaders(httpResponse.getAllHeaders());
        if (httpResponse.getEntity() != null) {
          responseContents = entityToBytes(httpResponse.getEntity());
        } else {
          responseContents = new byte[0];
        }
        if (statusCode < 200 || statusCode > 299) {
          throw new IOException();
        }
        return new NetworkResponse(statusCode, responseContents, responseHeaders, false);
      } catch (SocketTimeoutException e) {
        attemptRetryOnException(request, new TimeoutError(e));
      } catch (MalformedURLException e) {
        throw new RuntimeException("Bad URL " + request.getUrl(), e);
      } catch (IOException e) {
        if (httpResponse == null) {
          throw new NoConnectionError(e);
        }
        int statusCode = httpResponse.getStatusLine().getStatusCode();
        if (responseContents == null) {
          throw new NetworkError(e);
        }
        NetworkResponse networkResponse = new NetworkResponse(statusCode, responseContents, responseHeaders, false);
        if (statusCode == 401 || statusCode == 403) {
          attemptRetryOnException(request, new AuthFailureError(networkResponse));
        } else {
          throw new ServerError(networkResponse);
        }
      }
    }
  }

  private static void attemptRetryOnException(Request<?> request, VolleyError exception) throws VolleyError {
    RetryPolicy retryPolicy = request.getRetryPolicy();
    if (retryPolicy == null) {
      throw exception;
    }
    retryPolicy.c(exception);
  }

  private static byte[] entityToBytes(HttpEntity entity) throws IOException {
    InputStream in = entity.getContent();
    if (in == null) {
      return new byte[0];
    }
    if (shouldLimitBandwidth()) {
      in = ControlledInputStream.wrap(in);
    }
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    byte[] buffer = new byte[1024];
    int count;
    try {
      while ((count = in.read(buffer)) != -1) {
        bytes.write(buffer, 0, count);
      }
      return bytes.toByteArray();
    } finally {
      entity.consumeContent();
    }
  }

  private static Map<String, String> convertHeaders(Header[] headers) {
    Map<String, String> result = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
    for (Header header : headers) {
      result.put(header.getName(), header.getValue());
    }
    return result;
  }
}
