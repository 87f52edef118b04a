package com.netflix.android.org.json;

/** The JSON error of the bundled org.json copy: the standard org.json exception under this package's name. */
public class JSONException extends org.json.JSONException {
  public JSONException(String message) {
    super(message);
  }
}
