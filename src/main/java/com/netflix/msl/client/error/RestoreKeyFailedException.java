package com.netflix.msl.client.error;

/** A stored DRM key could not be restored. */
public class RestoreKeyFailedException extends Exception {
  public RestoreKeyFailedException() {
  }

  public RestoreKeyFailedException(String message) {
    super(message);
  }

  public RestoreKeyFailedException(Throwable cause) {
    super(cause);
  }

  public RestoreKeyFailedException(String message, Throwable cause) {
    super(message, cause);
  }
}
