package com.netflix.msl.io;

/** Data could not be encoded or decoded by an MSL encoder. */
public class MslEncoderException extends Exception {
  public MslEncoderException(String message) {
    super(message);
  }

  public MslEncoderException(String message, Throwable cause) {
    super(message, cause);
  }
}
