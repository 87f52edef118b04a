package com.netflix.msl.client.error;

/** The DRM key request failed. */
public class KeyRequestFailedException extends Exception {
  public KeyRequestFailedException() {
  }

  public KeyRequestFailedException(String message) {
    super(message);
  }

  public KeyRequestFailedException(Throwable cause) {
    super(cause);
  }

  public KeyRequestFailedException(String message, Throwable cause) {
    super(message, cause);
  }
}
