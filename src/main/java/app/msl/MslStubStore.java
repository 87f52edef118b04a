/*
 * Master key store that supplies no store: both operations always throw MslInternalException with
 * messages decoded through NamedId at class load.
 */
package app.msl;

import com.netflix.msl.MslInternalException;

public final class MslStubStore implements MasterKeyStore {
  
  static String failMessage;
  static String storeMessage;
  
  static {
    decodeStrings(false);
  }
  
  public static void decodeStrings(boolean repeat) {
    if (repeat) {
      decodeStrings(false);
    }
    failMessage = NamedId.decode("");
    storeMessage = NamedId.decode("");
  }
  
  @Override
  public final void fail() {
    // Unconditional, so callers only ever get this exception, never a return.
    throw new MslInternalException(failMessage);
  }
  
  @Override
  public final CertificateHolder getStore() {
    throw new MslInternalException(storeMessage);
  }
}
