package com.netflix.msl;

import app.message.ErrorHeader;

/** The server answered with an error header. */
public class MslErrorException extends Exception {
  public final ErrorHeader a;

  public MslErrorException(ErrorHeader errorHeader) {
    super(errorHeader == null ? null : errorHeader.statusMessage);
    this.a = errorHeader;
  }
}
