package com.netflix.msl.client.error;

/** DRM signing failed. */
public class SignFailedException extends Exception {
  public SignFailedException() {
  }

  public SignFailedException(String message) {
    super(message);
  }

  public SignFailedException(Throwable cause) {
    super(cause);
  }

  public SignFailedException(String message, Throwable cause) {
    super(message, cause);
  }
}
