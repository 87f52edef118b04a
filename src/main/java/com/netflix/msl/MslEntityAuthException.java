package com.netflix.msl;

import msl.crypto.MslErrorCode;

/** The entity could not be authenticated. */
public class MslEntityAuthException extends MslException {
  public MslEntityAuthException(MslErrorCode error) {
    super(error);
  }

  public MslEntityAuthException(MslErrorCode error, String details) {
    super(error, details);
  }

  public MslEntityAuthException(MslErrorCode error, Throwable cause) {
    super(error, cause);
  }

  public MslEntityAuthException(MslErrorCode error, String details, Throwable cause) {
    super(error, details, cause);
  }
}
