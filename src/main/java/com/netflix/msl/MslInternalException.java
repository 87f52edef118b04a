package com.netflix.msl;

/** A programming error inside the message-security layer. */
public class MslInternalException extends RuntimeException {
  public MslInternalException(String message) {
    super(message);
  }

  public MslInternalException(String message, Throwable cause) {
    super(message, cause);
  }
}
