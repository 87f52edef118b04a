package com.netflix.msl;

import msl.crypto.MslErrorCode;

/** The key exchange failed. */
public class MslKeyExchangeException extends MslException {
  public MslKeyExchangeException(MslErrorCode error) {
    super(error);
  }

  public MslKeyExchangeException(MslErrorCode error, String details) {
    super(error, details);
  }

  public MslKeyExchangeException(MslErrorCode error, Throwable cause) {
    super(error, cause);
  }

  public MslKeyExchangeException(MslErrorCode error, String details, Throwable cause) {
    super(error, details, cause);
  }
}
