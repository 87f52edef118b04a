package com.netflix.msl.client.error;

/** The DRM key response was refused. */
public class ProvideKeyResponseFailedException extends Exception {
  public ProvideKeyResponseFailedException() {
  }

  public ProvideKeyResponseFailedException(String message) {
    super(message);
  }

  public ProvideKeyResponseFailedException(Throwable cause) {
    super(cause);
  }

  public ProvideKeyResponseFailedException(String message, Throwable cause) {
    super(message, cause);
  }
}
