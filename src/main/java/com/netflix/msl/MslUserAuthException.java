package com.netflix.msl;

import msl.crypto.MslErrorCode;

/** The user could not be authenticated. */
public class MslUserAuthException extends MslException {
  public MslUserAuthException(MslErrorCode error) {
    super(error);
  }

  public MslUserAuthException(MslErrorCode error, String details) {
    super(error, details);
  }

  public MslUserAuthException(MslErrorCode error, Throwable cause) {
    super(error, cause);
  }

  public MslUserAuthException(MslErrorCode error, String details, Throwable cause) {
    super(error, details, cause);
  }
}
