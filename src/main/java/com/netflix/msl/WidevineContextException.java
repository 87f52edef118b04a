package com.netflix.msl;

/** A failure of the DRM-backed crypto context. */
public class WidevineContextException extends RuntimeException {
  public WidevineContextException(String message, Throwable cause) {
    super(message, cause);
  }
}
