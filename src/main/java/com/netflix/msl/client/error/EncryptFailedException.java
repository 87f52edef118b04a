package com.netflix.msl.client.error;

/** DRM encryption failed. */
public class EncryptFailedException extends Exception {
  public EncryptFailedException() {
  }

  public EncryptFailedException(String message) {
    super(message);
  }

  public EncryptFailedException(Throwable cause) {
    super(cause);
  }

  public EncryptFailedException(String message, Throwable cause) {
    super(message, cause);
  }
}
