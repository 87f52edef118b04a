package com.netflix.msl.client.error;

/** DRM decryption failed. */
public class DecryptFailedException extends Exception {
  public DecryptFailedException() {
  }

  public DecryptFailedException(String message) {
    super(message);
  }

  public DecryptFailedException(Throwable cause) {
    super(cause);
  }

  public DecryptFailedException(String message, Throwable cause) {
    super(message, cause);
  }
}
