package com.netflix.msl;

import msl.crypto.MslErrorCode;

/** A cryptographic operation failed. */
public class MslCryptoException extends MslException {
  public MslCryptoException(MslErrorCode error) {
    super(error);
  }

  public MslCryptoException(MslErrorCode error, String details) {
    super(error, details);
  }

  public MslCryptoException(MslErrorCode error, Throwable cause) {
    super(error, cause);
  }

  public MslCryptoException(MslErrorCode error, String details, Throwable cause) {
    super(error, details, cause);
  }
}
