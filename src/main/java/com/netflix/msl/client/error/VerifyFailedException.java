package com.netflix.msl.client.error;

/** DRM signature verification failed. */
public class VerifyFailedException extends Exception {
  public VerifyFailedException() {
  }

  public VerifyFailedException(String message) {
    super(message);
  }

  public VerifyFailedException(Throwable cause) {
    super(cause);
  }

  public VerifyFailedException(String message, Throwable cause) {
    super(message, cause);
  }
}
