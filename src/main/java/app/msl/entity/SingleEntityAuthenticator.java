/*
 * Checks whether a named entity may use a given key-exchange scheme. One fixed identity is allowed
 * under two schemes, and any name is allowed under two others. verify delegates to isAllowed and
 * throws an MslEntityAuthException with ENTITY_NOT_PERMITTED, undeclared, when the check fails.
 * decodeString is a shared static helper that TrustedEntityAuthenticator and ValueConverter also
 * call to fill their message strings from a lazily built key table.
 */
package app.msl.entity;

import com.netflix.msl.MslEntityAuthException;

import java.util.Objects;

import msl.crypto.MslErrorCode;

import keyexchange.KeyExchangeId;

import keyexchange.KeyExchangeIds;

import authcheck.GetContinuation;

public final class SingleEntityAuthenticator implements GetContinuation
{
    public final String identity;

    static String errorPrefix;
    static String nullIdentityMessage;
    static {
        initStrings(false);
    }
    public SingleEntityAuthenticator(final String identity) {
        // Guards the identity that isAllowed later compares names against.
        if (StringUtils.isEmpty(identity)) {
            throw new IllegalArgumentException(SingleEntityAuthenticator.nullIdentityMessage);
        }
        this.identity = identity;
    }
    public static void initStrings(final boolean b) {
        // Passing true only makes the body run twice, and the resulting strings are the same
        // either way.
        if (b) {
            initStrings(false);
        }
        nullIdentityMessage = decodeString("");
        errorPrefix = decodeString("");
    }
    public static String decodeString(final String s) {
        // The XOR key table is built once on first use.
        if (null == SingleEntityAuthenticator.xorKeys) {
            // Inputs must be at most 32767 chars long, because each char position indexes this
            // table.
            SingleEntityAuthenticator.xorKeys = new char[32767];
            int state = 3;
            for (int i = 0; i < 32767; ++i) {
                // Each key depends on the previous key and the index, and the modulo keeps every
                // key in 0..62. For example, at i=0 the state 3 becomes 3+3+80=86, and 86%63 gives
                // 23.
                state = (state + (state ^ i) + 80) % 63;
                SingleEntityAuthenticator.xorKeys[i] = (char)state;
            }
        }
        final char[] array = new char[s.length()];
        final char[] charArray = s.toCharArray();
        for (int j = 0; j < s.length(); ++j) {
            final char[] target = array;
            final int n = j;
            final char current = target[n];
            final char c = charArray[j];
            final char c2 = SingleEntityAuthenticator.xorKeys[j];
            // target starts zero-filled, so each output char is the input char XORed with the key
            // at its position. The table never changes after it is built, so the same input always
            // yields the same output.
            target[n] = (char)(current + (c ^ c2));
        }
        return new String(array);
    }

    @Override
    public final void initialize() {
    }

    @Override
    public final void verify(final String s, final KeyExchangeId keyExchangeId) {
        if (!this.isAllowed(s, keyExchangeId)) {
            // sneakyThrow lets the checked exception escape this undeclared method and never
            // returns, so the outer throw is never reached.
            throw sneakyThrow(new MslEntityAuthException(MslErrorCode.ENTITY_NOT_PERMITTED, SingleEntityAuthenticator.errorPrefix + "" + s + "" + keyExchangeId.name));
        }
    }
    public final boolean isAllowed(final String anObject, final KeyExchangeId keyExchangeId) {
        Objects.toString(keyExchangeId);
        final SingleEntityAuthenticator singleEntityAuthenticator = this;
        final String s = anObject;
        final KeyExchangeId keyExchangeId2 = keyExchangeId;
        // Under these two schemes only the exact configured identity passes, and a null name fails
        // because equals(null) is false.
        if (keyExchangeId2 == KeyExchangeId.IDENTITY_SCHEME || keyExchangeId2 == KeyExchangeIds.BOUND_SCHEME) {
            return singleEntityAuthenticator.identity.equals(s);
        }
        // These two schemes accept any name, including null. Every other scheme is refused.
        if (keyExchangeId2 == KeyExchangeIds.OPEN_SCHEME || keyExchangeId2 == KeyExchangeIds.UNRESTRICTED_SCHEME) {
            return true;
        }
        return false;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Null until the first decodeString call builds it.
     */
    public static char[] xorKeys;
}
