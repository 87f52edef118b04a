package com.netflix.android.volley;

/** The exchange with the server failed. */
public class NetworkError extends VolleyError {
  public NetworkError() {
  }

  public NetworkError(NetworkResponse response) {
    super(response);
  }

  public NetworkError(Throwable cause) {
    super(cause);
  }

  public NetworkError(String message) {
    super(message);
  }
}
