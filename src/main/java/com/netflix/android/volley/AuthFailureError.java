package com.netflix.android.volley;

/** The server refused the request's credentials. */
public class AuthFailureError extends VolleyError {
  public AuthFailureError() {
  }

  public AuthFailureError(NetworkResponse response) {
    super(response);
  }

  public AuthFailureError(Throwable cause) {
    super(cause);
  }

  public AuthFailureError(String message) {
    super(message);
  }
}
