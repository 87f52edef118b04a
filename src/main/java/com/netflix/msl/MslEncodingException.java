package com.netflix.msl;

import msl.crypto.MslErrorCode;

/** A message could not be encoded or decoded. */
public class MslEncodingException extends MslException {
  public MslEncodingException(MslErrorCode error) {
    super(error);
  }

  public MslEncodingException(MslErrorCode error, String details) {
    super(error, details);
  }

  public MslEncodingException(MslErrorCode error, Throwable cause) {
    super(error, cause);
  }

  public MslEncodingException(MslErrorCode error, String details, Throwable cause) {
    super(error, details, cause);
  }
}
