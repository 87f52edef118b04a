/*
 * Authorizes entities by name for two key-exchange schemes, using four names decoded when the
 * class loads. Under the peer scheme either peerName or altPeerName passes. Under the trusted
 * scheme either trustedName or peerName passes, so peerName is accepted under both. verify wraps
 * isAuthorized and throws MslEntityAuthException with ENTITY_NOT_PERMITTED, undeclared, on
 * refusal.
 */
package app.msl.entity;

import com.netflix.msl.MslEntityAuthException;

import java.util.Objects;

import msl.crypto.MslErrorCode;

import keyexchange.KeyExchangeId;

import authcheck.GetContinuation;

public final class TrustedEntityAuthenticator implements GetContinuation
{
    static String altPeerName;
    static String errorPrefix;
    static String peerName;
    static String trustedName;
    static {
        initStrings(false);
    }
    
    public static void initStrings(final boolean b) {
        if (b) {
            initStrings(false);
        }
        // Decoding goes through SingleEntityAuthenticator's helper, so loading this class also
        // loads that one and may build its key table.
        TrustedEntityAuthenticator.trustedName = SingleEntityAuthenticator.decodeString("");
        TrustedEntityAuthenticator.peerName = SingleEntityAuthenticator.decodeString("");
        TrustedEntityAuthenticator.errorPrefix = SingleEntityAuthenticator.decodeString("");
        TrustedEntityAuthenticator.altPeerName = SingleEntityAuthenticator.decodeString("");
    }

    @Override
    public final void initialize() {
    }

    @Override
    public final void verify(final String s, final KeyExchangeId keyExchangeId) {
        if (!this.isAuthorized(s, keyExchangeId)) {
            // The message joins errorPrefix, the name and the scheme's name; the empty literals
            // add nothing.
            throw sneakyThrow(new MslEntityAuthException(MslErrorCode.ENTITY_NOT_PERMITTED, TrustedEntityAuthenticator.errorPrefix + "" + s + "" + keyExchangeId.name));
        }
    }

    public final boolean isAuthorized(final String s, final KeyExchangeId keyExchangeId) {
        Objects.toString(keyExchangeId);
        // The static names are the receivers of equals, so a null name fails instead of throwing.
        if ((TrustedEntityAuthenticator.peerName.equals(s) || TrustedEntityAuthenticator.altPeerName.equals(s))
                && keyExchangeId == KeyExchangeId.PEER_SCHEME) {
            return true;
        }
        // Any scheme other than peer or trusted yields false here.
        return (TrustedEntityAuthenticator.trustedName.equals(s) || TrustedEntityAuthenticator.peerName.equals(s))
                && keyExchangeId == KeyExchangeId.TRUSTED_SCHEME;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
