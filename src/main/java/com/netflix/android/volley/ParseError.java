package com.netflix.android.volley;

/** The response could not be parsed. */
public class ParseError extends VolleyError {
  public ParseError() {
  }

  public ParseError(NetworkResponse response) {
    super(response);
  }

  public ParseError(Throwable cause) {
    super(cause);
  }

  public ParseError(String message) {
    super(message);
  }
}
