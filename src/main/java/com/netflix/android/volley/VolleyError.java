package com.netflix.android.volley;

/** Base of the errors a request can end with; carries the network response when there was one. */
public class VolleyError extends Exception {
  public final NetworkResponse a;

  public VolleyError() {
    a = null;
  }

  public VolleyError(NetworkResponse response) {
    a = response;
  }

  public VolleyError(String message) {
    super(message);
    a = null;
  }

  public VolleyError(String message, Throwable cause) {
    super(message, cause);
    a = null;
  }

  public VolleyError(Throwable cause) {
    super(cause);
    a = null;
  }
}
