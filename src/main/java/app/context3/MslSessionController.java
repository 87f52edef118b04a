/*
 * Wraps one crypto session and routes key restore, key generation, encryption, decryption, signing
 * and verification to it, casting the stored session to DeviceInfoHolder for each call. Each data
 * operation makes one attempt and, on any Throwable, asks shouldRetry; if that agrees, the
 * payload's iv is set to null and the same call is made once more, with a second failure passed to
 * handleError. Byte-returning operations fall back to DeviceInfoHolder.ERROR_RESULT whenever no
 * bytes were produced, and verification falls back to false. The static log and id strings are
 * filled at class load through decodeString, whose lazily built key table is shared with the other
 * classes in this package that call it.
 */
package app.context3;

import com.netflix.mediaclient.Log;
import com.netflix.msl.client.error.ProvideKeyResponseFailedException;
import com.netflix.msl.client.error.RestoreKeyFailedException;

import app.cipher.CipherContext;
import app.drm.CryptoSession;
import app.drm.CryptoSessionImpl;
import app.drm.MessageTable;
import app.drm.DeviceInfoHolder;
import app.drm.ProvisioningSession;
import app.keyexchange.KeyRequestCryptoContext;
import msl.crypto.BinaryValue;
import msl.crypto.CryptoPayload;

public final class MslSessionController {
    /**
     * Public mutable counter shared across this package: the static blocks of the other classes
     * here write 4555 into it, and verifyData reads and rewrites it only on its unhandled-failure
     * path.
     */
    public static int stateCode = 4555;
    static String decryptNoSessionMsg;
    static String decryptNullSessionMsg;
    static String encryptNoSessionMsg;
    static String encryptStartMsg;
    /**
     * Built on the first decodeString call and kept for the life of the process; its 32767 entries
     * bound the longest string that can be decoded.
     */
    public static char[] xorKeyTable;
    static {
        initStrings(false);
    }

    /**
     * Passing true runs the same assignments twice, once through the nested call with false and
     * once here, so either argument leaves the fields with the same values.
     */
    public static void initStrings(boolean flag) {
        if (flag) {
            initStrings(false);
        }
        resultLogPrefix = decodeString("");
        encryptStartMsg = decodeString("");
        defaultUserId = decodeString("");
        decryptNullSessionMsg = decodeString("");
        decryptNoSessionMsg = decodeString("");
        encryptNoSessionMsg = decodeString("");
        verifyNoSessionMsg = decodeString("");
    }

    // XOR-decodes a string against a generated key table
    public static String decodeString(String flag) {
        // The table depends only on the fixed seed and the loop index, so every caller gets the
        // same entries no matter which class triggers the build.
        if (xorKeyTable == null) {
            xorKeyTable = new char[32767];
            int flag2 = 3;
            for (int i = 0; i < 32767; i++) {
                // Each entry is derived from the previous one, so the table must be filled in
                // index order; the operands are never negative, so the % 63 keeps every entry
                // between 0 and 62.
                flag2 = ((flag2 + (flag2 ^ i) + 71) % 63);
                xorKeyTable[i] = (char) flag2;
            }
        }
        char[] out = new char[flag.length()];
        char[] in = flag.toCharArray();
        // Output char i is table entry i XORed with input char i (out starts zeroed, so the
        // addition contributes nothing); an input longer than 32767 chars would run past the table
        // and throw ArrayIndexOutOfBoundsException.
        for (int i2 = 0; i2 < flag.length(); i2++) {
            out[i2] = (char) (out[i2] + (xorKeyTable[i2] ^ in[i2]));
        }
        return new String(out);
    }

    /**
     * Declared as CryptoSession, but every method casts it to DeviceInfoHolder or
     * ProvisioningSession, so the object passed in must implement those types or the call throws
     * ClassCastException.
     */
    public final CryptoSession session;

    static String resultLogPrefix;
    static String defaultUserId;
    static String verifyNoSessionMsg;
    public MslSessionController(CryptoSessionImpl session) {
        this.session = session;
    }

    public final String getDefaultUserId() {
        // The result of getMessage is not used; the returned id is always the static
        // defaultUserId, regardless of which session this controller wraps.
        MessageTable.getMessage(((ProvisioningSession) session).sessionData);
        return defaultUserId;
    }

    /**
     * Delegates straight to restoreKey; a RestoreKeyFailedException propagates to the caller
     * rather than being mapped to an error result.
     */
    public final CryptoPayload exchangeKeys(BinaryValue capacity2) throws RestoreKeyFailedException {
        return ((DeviceInfoHolder) session).restoreKey(capacity2);
    }

    public final CryptoPayload createSession(KeyRequestCryptoContext context, byte[] bytes, BinaryValue capacity2, BinaryValue capacity3) throws ProvideKeyResponseFailedException {
        // Delegates to generateKey with the key request context and bytes; a
        // ProvideKeyResponseFailedException propagates to the caller.
        return ((DeviceInfoHolder) session).generateKey(context, bytes);
    }

    /**
     * Decrypts with the key bytes held in capacity2 through the cipher context looked up for
     * capacity; a null context or a null capacity2 only logs a warning and ends in ERROR_RESULT.
     */
    public final byte[] decryptData(CryptoPayload capacity, BinaryValue capacity2, byte[] bytes, byte[] iv) {
        byte[] decrypted = null;
        try {
            CipherContext context = ((DeviceInfoHolder) session).getCipherContext(capacity);
            if (context == null) {
                Log.warn(DeviceInfoHolder.TAG, MslSessionController.decryptNullSessionMsg);
            } else if (capacity2 != null) {
                decrypted = context.decrypt(capacity2.bytes, bytes, iv);
            } else {
                Log.warn(DeviceInfoHolder.TAG, MslSessionController.encryptNoSessionMsg);
            }
        } catch (Throwable e) {
            // When the session declines a retry, the error result is returned at once and
            // handleError is not called.
            if (!((DeviceInfoHolder) session).shouldRetry(e)) {
                return DeviceInfoHolder.ERROR_RESULT;
            }
            // Clearing iv is the only change between the two attempts, so the retry looks the
            // context up again from the same payload without its iv.
            capacity.iv = null;
            try {
                CipherContext context = ((DeviceInfoHolder) session).getCipherContext(capacity);
                if (context == null) {
                    Log.warn(DeviceInfoHolder.TAG, MslSessionController.decryptNullSessionMsg);
                } else if (capacity2 != null) {
                    decrypted = context.decrypt(capacity2.bytes, bytes, iv);
                } else {
                    Log.warn(DeviceInfoHolder.TAG, MslSessionController.encryptNoSessionMsg);
                }
            } catch (Throwable e1) {
                // Whether or not handleError accepts the error, decrypted is still null here, so
                // the method ends with ERROR_RESULT either way.
                if (!((DeviceInfoHolder) session).handleError(e1)) {
                    return DeviceInfoHolder.ERROR_RESULT;
                }
            }
        }
        // A decrypt call that returns null is treated the same as a failure.
        if (decrypted != null) {
            return decrypted;
        }
        return DeviceInfoHolder.ERROR_RESULT;
    }

    /**
     * Unlike decryptData, the whole operation is delegated to the session's encrypt; a second
     * failure goes to handleError, whose answer is ignored because encrypted stays null and
     * ERROR_RESULT is returned.
     */
    public final byte[] encryptData(CryptoPayload capacity, BinaryValue capacity2, byte[] bytes, byte[] bytes2) {
        byte[] encrypted = null;
        try {
            encrypted = ((DeviceInfoHolder) session).encrypt(capacity, capacity2, bytes, bytes2);
        } catch (Throwable e) {
            if (((DeviceInfoHolder) session).shouldRetry(e)) {
                capacity.iv = null;
                try {
                    encrypted = ((DeviceInfoHolder) session).encrypt(capacity, capacity2, bytes, bytes2);
                } catch (Throwable e1) {
                    ((DeviceInfoHolder) session).handleError(e1);
                }
            }
        }
        if (encrypted != null) {
            return encrypted;
        }
        return DeviceInfoHolder.ERROR_RESULT;
    }

    /**
     * Same single-retry pattern as encryptData but delegated to sign; the result is whatever sign
     * returns, or ERROR_RESULT when that is null or both attempts fail.
     */
    public final byte[] signData(CryptoPayload capacity, BinaryValue capacity2, byte[] bytes, byte[] bytes2) {
        byte[] encrypted = null;
        // Logged once per call before the first attempt, whether or not signing later succeeds.
        Log.debug(DeviceInfoHolder.TAG, MslSessionController.encryptStartMsg);
        try {
            encrypted = ((DeviceInfoHolder) session).sign(capacity, capacity2, bytes, bytes2);
        } catch (Throwable e) {
            if (((DeviceInfoHolder) session).shouldRetry(e)) {
                capacity.iv = null;
                try {
                    encrypted = ((DeviceInfoHolder) session).sign(capacity, capacity2, bytes, bytes2);
                } catch (Throwable e1) {
                    ((DeviceInfoHolder) session).handleError(e1);
                }
            }
        }
        if (encrypted != null) {
            return encrypted;
        }
        return DeviceInfoHolder.ERROR_RESULT;
    }

    /**
     * Paths that leave the labelled block normally or by break reach the result log; paths that
     * fail without a handled retry return early and skip it.
     */
    public final boolean verifyData(CryptoPayload capacity, BinaryValue capacity2, byte[] bytes, byte[] bytes2) {
        boolean verified = false;
        verification:
        {
            try {
                CipherContext context = ((DeviceInfoHolder) session).getCipherContext(capacity);
                if (context == null) {
                    Log.warn(DeviceInfoHolder.TAG, MslSessionController.decryptNoSessionMsg);
                } else if (capacity2 != null) {
                    verified = context.verify(capacity2.bytes, bytes, bytes2);
                } else {
                    Log.warn(DeviceInfoHolder.TAG, MslSessionController.verifyNoSessionMsg);
                }
            } catch (Throwable e) {
                // Same single retry as decryptData, but a successful retry and a handled second
                // failure both leave the block through break, so the result is still logged.
                if (((DeviceInfoHolder) session).shouldRetry(e)) {
                    capacity.iv = null;
                    try {
                        CipherContext context = ((DeviceInfoHolder) session).getCipherContext(capacity);
                        if (context == null) {
                            Log.warn(DeviceInfoHolder.TAG, MslSessionController.decryptNoSessionMsg);
                        } else if (capacity2 != null) {
                            verified = context.verify(capacity2.bytes, bytes, bytes2);
                        } else {
                            Log.warn(DeviceInfoHolder.TAG, MslSessionController.verifyNoSessionMsg);
                        }
                        break verification;
                    } catch (Throwable e2) {
                        // A rejected second failure does not break out and falls through to the
                        // state-counter path below.
                        if (((DeviceInfoHolder) session).handleError(e2)) {
                            break verification;
                        }
                    }
                }
                // unhandled failure: updates the shared state counter and skips the result log
                if (stateCode <= 4554) {
                    while (true) {
                        int current = stateCode;
                        int shifted = current + 156;
                        if (shifted == 85) {
                            break;
                        }
                        if (shifted == 134) {
                            stateCode = (current * 67 + current) * 41;
                            break;
                        }
                        if (shifted == 271) {
                            while (true) {
                                stateCode = stateCode % 80 % 17 >> 122;
                            }
                        }
                        if (shifted == 366) {
                            stateCode = current * 113;
                            break;
                        }
                    }
                    stateCode = stateCode % 82 * 7;
                    return verified;
                }
                return verified;
            }
        }
        // The result is appended to the prefix only when logging is enabled, so no StringBuilder
        // is built otherwise.
        if (Log.enabled) {
            StringBuilder sb = new StringBuilder(resultLogPrefix);
            sb.append(verified);
            Log.debug(DeviceInfoHolder.TAG, sb.toString());
        }
        return verified;
    }
}
