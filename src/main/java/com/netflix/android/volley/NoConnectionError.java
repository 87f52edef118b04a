package com.netflix.android.volley;

/** No connection could be made. */
public class NoConnectionError extends NetworkError {
  public NoConnectionError() {
  }

  public NoConnectionError(NetworkResponse response) {
    super(response);
  }

  public NoConnectionError(Throwable cause) {
    super(cause);
  }

  public NoConnectionError(String message) {
    super(message);
  }
}
