package com.netflix.android.volley;

/** The request timed out. */
public class TimeoutError extends VolleyError {
  public TimeoutError() {
  }

  public TimeoutError(NetworkResponse response) {
    super(response);
  }

  public TimeoutError(Throwable cause) {
    super(cause);
  }

  public TimeoutError(String message) {
    super(message);
  }
}
