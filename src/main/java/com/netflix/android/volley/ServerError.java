package com.netflix.android.volley;

/** A server answered with an error status. */
public class ServerError extends VolleyError {
  public ServerError() {
  }

  public ServerError(NetworkResponse response) {
    super(response);
  }

  public ServerError(Throwable cause) {
    super(cause);
  }

  public ServerError(String message) {
    super(message);
  }
}
