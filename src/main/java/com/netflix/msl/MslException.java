package com.netflix.msl;

import msl.crypto.MslErrorCode;

/** An error of the message-security layer, with the code that names it. */
public class MslException extends Exception {
  private final MslErrorCode error;

  public MslException(MslErrorCode error) {
    super(error.name());
    this.error = error;
  }

  public MslException(MslErrorCode error, String details) {
    super(details);
    this.error = error;
  }

  public MslException(MslErrorCode error, Throwable cause) {
    super(error.name(), cause);
    this.error = error;
  }

  public MslException(MslErrorCode error, String details, Throwable cause) {
    super(details, cause);
    this.error = error;
  }

  public MslErrorCode getError() {
    return error;
  }
}
