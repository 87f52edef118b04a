/*
 * Performs MSL encrypt, decrypt, sign and verify by handing the work to a MslSessionController,
 * together with a controller key handle (cipherKey) and the encryption and signing BinaryValues. A
 * context is built in one of two ways: from saved JSON header data through restoreKey, or from a
 * fresh key-exchange response through deriveKey on the default session. toHeaderData writes the
 * key texts under the same names the JSON constructor reads back. Controller failures are wrapped
 * in WidevineContextException, and verify and decrypt rethrow through sneakyThrow so checked
 * exceptions escape undeclared.
 */
package msl.crypto;

import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEncodingException;
import com.netflix.msl.WidevineContextException;
import com.netflix.msl.client.error.DecryptFailedException;
import com.netflix.msl.client.error.EncryptFailedException;
import com.netflix.msl.client.error.RestoreKeyFailedException;
import com.netflix.msl.client.error.SignFailedException;
import com.netflix.msl.client.error.VerifyFailedException;

import java.util.Objects;
import java.util.Random;

import app.auth2.CryptoContextFactoryBase;
import context.KeyExchangeScheme;
import crypto.AbstractCryptoContext;
import crypto.EncryptedMessage;
import crypto.SignedMessage;
import data.JsonData;
import encoding.EncodedObject;
import encoding.EncoderContext;
import encoding.EncodingFormat;
import app.keyexchange.KeyRequestCryptoContext;
import keyexchange.KeyResponseData;
import app.context3.MslSessionController;
import app.context3.MslSessionManager;
import app.msl.entity.ValueConverter;

public final class CryptoContext extends AbstractCryptoContext {
    static String signFailedMessage;
    static String missingKeyMessage;
    static String keyMessage;
    static String encryptionKeyName;
    static String wrappedKeyName;
    static String signErrorMessage;
    static String keyLabel;
    static String cipherLabel;
    static String contextLabel;
    static String cipherKeyName;
    static String nullCryptoMessage;
    static String verifyErrorMessage;
    static String encryptErrorMessage;
    static String signingKeyName;
    static String decryptKeyMessage;
    static String keyLabelName;
    static String decryptErrorMessage;
    static String separatorLabel;
    public static int counter = 6329;
    /**
     * cipher and cipherKey are transient, so Java serialization leaves them out; toHeaderData is
     * the path that keeps the key material, as text.
     */
    public final transient MslSessionController cipher;
    public final KeyExchangeScheme keyExchange;
    public final BinaryValue encryptionKey;
    public final BinaryValue signingKey;
    public final transient CryptoPayload cipherKey;

    static {
        initStrings(false);
    }

    /**
     * Restores a saved context. The encryption key text is read with getString and the other names
     * with optString, but BinaryValue throws IllegalStateException for empty signing or cipher key
     * text, so all three keys must be present.
     */
    public CryptoContext(CryptoContextFactoryBase provider, KeyExchangeScheme keyExchange, JsonData data)
            throws RestoreKeyFailedException {
        String encryptionKeyText = data.getString(encryptionKeyName);
        String signingKeyText = data.optString(signingKeyName);
        String cipherKeyText = data.optString(cipherKeyName);
        String sessionName = data.optString(wrappedKeyName);
        boolean blank = ValueConverter.isBlank(sessionName);
        // provider must really be a MslSessionManager, or this cast throws ClassCastException.
        MslSessionManager manager = (MslSessionManager) provider;
        MslSessionController selected;
        // A blank session name selects the default session. A named session that the manager
        // returns null for also falls back to the default, so an unknown name never leaves cipher
        // null because of the lookup.
        if (blank) {
            selected = manager.getDefaultSession();
            Objects.toString(selected);
        } else {
            selected = manager.getSession(sessionName);
            Objects.toString(selected);
            if (selected == null) {
                selected = manager.getDefaultSession();
            }
        }
        this.cipher = selected;
        // The null check comes after session selection, so the session lookup runs even when
        // keyExchange is null.
        if (keyExchange == null) {
            throw new IllegalStateException(nullCryptoMessage);
        }
        this.keyExchange = keyExchange;
        this.encryptionKey = new BinaryValue(encryptionKeyText);
        this.signingKey = new BinaryValue(signingKeyText);
        // restoreKey turns the stored cipher key text back into the controller's CryptoPayload
        // handle, so it needs cipher to be chosen first.
        this.cipherKey = this.cipher.restoreKey(new BinaryValue(cipherKeyText));
    }

    /**
     * Builds a context after a key exchange, always on the default session. The encryption and
     * signing keys are built before deriveKey because deriveKey takes them along with the request
     * context and the response key data.
     */
    public CryptoContext(CryptoContextFactoryBase provider, KeyExchangeScheme keyExchange,
            KeyRequestCryptoContext request, KeyResponseData response) {
        this.cipher = ((MslSessionManager) provider).getDefaultSession();
        Objects.toString(this.cipher);
        this.keyExchange = keyExchange;
        this.encryptionKey = new BinaryValue(response.getEncryptionKey());
        this.signingKey = new BinaryValue(response.getSigningKey());
        this.cipherKey = this.cipher.deriveKey(request, response.getKeyData(), this.encryptionKey, this.signingKey);
    }

    /**
     * Passing true runs the same assignments one extra time before running them again.
     */
    public static void initStrings(boolean reload) {
        if (reload) {
            initStrings(false);
        }
        signFailedMessage = StringDecoder.decode("");
        missingKeyMessage = StringDecoder.decode("");
        keyMessage = StringDecoder.decode("");
        encryptionKeyName = StringDecoder.decode("");
        wrappedKeyName = StringDecoder.decode("");
        signErrorMessage = StringDecoder.decode("");
        keyLabel = StringDecoder.decode("");
        cipherLabel = StringDecoder.decode("");
        contextLabel = StringDecoder.decode("");
        cipherKeyName = StringDecoder.decode("");
        nullCryptoMessage = StringDecoder.decode("");
        verifyErrorMessage = StringDecoder.decode("");
        encryptErrorMessage = StringDecoder.decode("");
        signingKeyName = StringDecoder.decode("");
        decryptKeyMessage = StringDecoder.decode("");
        keyLabelName = StringDecoder.decode("");
        decryptErrorMessage = StringDecoder.decode("");
        separatorLabel = StringDecoder.decode("");
    }

    /**
     * Each key is stored as its text under the name the restoring constructor reads, so the
     * returned data can rebuild an equal set of keys.
     */
    public final JsonData toHeaderData() {
        JsonData data = new JsonData();
        data.put((Object) this.encryptionKey.text, encryptionKeyName);
        data.put((Object) this.signingKey.text, signingKeyName);
        data.put((Object) this.cipherKey.key.text, cipherKeyName);
        this.cipher.getName();
        data.put((Object) keyLabelName, wrappedKeyName);
        return data;
    }

    @Override
    public final boolean verify(byte[] data, byte[] signature, EncoderContext encoder) {
        // The missing-key exception is thrown outside the inner try. It therefore reaches the
        // outer catch unchanged and is rethrown as a MslCryptoException.
        try {
            if (this.signingKey == null) {
                throw new MslCryptoException(MslErrorCode.VERIFICATION_KEY_MISSING, missingKeyMessage);
            }
            try {
                // The signature bytes are an encoded SignedMessage. Only the raw signature inside
                // it goes to the controller, which mirrors sign.
                SignedMessage message = SignedMessage.parse(signature, encoder);
                return this.cipher.verify(this.cipherKey, this.signingKey, data, message.signature);
            } catch (MslEncodingException e) {
                throw new MslCryptoException(MslErrorCode.SIGNATURE_PARSE_ERROR, e);
            } catch (MslCryptoException e) {
                throw e;
            } catch (VerifyFailedException e) {
                if ((counter ^ 0x18b9) == 0) {
                    Throwable cause = e.getCause() != null ? e.getCause() : e;
                    throw new WidevineContextException(verifyErrorMessage, cause);
                }
                // control-flow guard; the branch above is taken while counter keeps its initial value
                while (counter + 39 != 93) {}
                while (true) {
                    counter = (counter >> 107 ^ 0xd2f) % 24;
                }
            } catch (Throwable e) {
                // Any other failure, including unchecked ones from the controller, becomes
                // WidevineContextException with verifyErrorMessage.
                throw new WidevineContextException(verifyErrorMessage, e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final byte[] decrypt(byte[] data, EncoderContext encoder) {
        try {
            if (this.encryptionKey == null) {
                throw new MslCryptoException(MslErrorCode.DECRYPTION_KEY_MISSING, decryptKeyMessage);
            }
            try {
                // The message version is detected from the parsed object, so any version
                // EncryptedMessage recognizes can be decrypted. Parse errors fall into the
                // Throwable catch and are wrapped like cipher failures.
                EncodedObject object = encoder.parseObject(data);
                EncryptedMessage message = new EncryptedMessage(object, EncryptedMessage.detectVersion(object));
                byte[] ciphertext = message.ciphertext;
                // Empty ciphertext returns an empty array without calling the controller. This
                // matches encrypt, which stores empty ciphertext for empty input.
                if (ciphertext.length == 0) {
                    return new byte[0];
                }
                byte[] iv = message.iv;
                return this.cipher.decrypt(this.cipherKey, this.encryptionKey, ciphertext, iv);
            } catch (DecryptFailedException e) {
                // The cause is unwrapped one level when present, so the wrapper carries the
                // controller's underlying error rather than its DecryptFailedException.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                throw new WidevineContextException(decryptErrorMessage, cause);
            } catch (Throwable e) {
                throw new WidevineContextException(decryptErrorMessage, e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final byte[] encrypt(byte[] data, EncoderContext encoder, EncodingFormat format) throws MslCryptoException {
        if (this.encryptionKey == null) {
            throw new MslCryptoException(MslErrorCode.ENCRYPTION_KEY_MISSING, decryptKeyMessage);
        }
        try {
            // Each call draws a new 16-byte IV from the key exchange's Random. The IV is still
            // generated and stored when the data is empty.
            Random random = this.keyExchange.getRandom();
            byte[] iv = new byte[16];
            random.nextBytes(iv);
            // For data of length 0 the controller is skipped and the ciphertext is new byte[0],
            // which decrypt turns back into an empty result.
            byte[] ciphertext = data.length != 0 ? this.cipher.encrypt(this.cipherKey, this.encryptionKey, data, iv) : new byte[0];
            // The EncryptedMessage holding the IV and ciphertext is serialized in the requested
            // format and then passed through encoder.encode, which gives the byte form that
            // decrypt's parseObject reads.
            return encoder.encode(new EncryptedMessage("", iv, ciphertext).toBytes(encoder, format), format);
        } catch (EncryptFailedException e) {
            if (counter > 6328) {
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                throw new WidevineContextException(encryptErrorMessage, cause);
            }
            // control-flow guard; the branch above is taken while counter keeps its initial value
            int value;
            do {
                value = counter;
            } while (value + 65 != 51);
            while (true) {
                counter = ((counter ^ 0x8ff) >> 4) + value;
            }
        } catch (Throwable e) {
            throw new WidevineContextException(encryptErrorMessage, e);
        }
    }

    @Override
    public final byte[] sign(byte[] data, EncoderContext encoder, EncodingFormat format) throws MslCryptoException {
        BinaryValue key = this.signingKey;
        if (key == null) {
            throw new MslCryptoException(MslErrorCode.SIGNING_KEY_MISSING, missingKeyMessage);
        }
        try {
            // The controller signs with the cipher key handle and the signing key. The raw result
            // is wrapped in a SignedMessage so that verify's SignedMessage.parse can read it back.
            byte[] signature = this.cipher.sign(this.cipherKey, key, data);
            return new SignedMessage(signature).toBytes(encoder, format);
        } catch (SignFailedException e) {
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            // Controller sign failures use signFailedMessage, while any other failure uses
            // signErrorMessage, so the two cases can be told apart by message.
            throw new WidevineContextException(signFailedMessage, cause);
        } catch (Throwable e) {
            throw new WidevineContextException(signErrorMessage, e);
        }
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder(contextLabel);
        // The keys append through their own toString, so BinaryValue adds its text and the
        // CryptoPayload adds its key, IV and Base64 data to the output.
        builder.append(this.encryptionKey).append(keyLabel).append(this.signingKey).append(separatorLabel).append(this.keyExchange).append(cipherLabel).append(this.cipherKey).append(keyMessage);
        return builder.toString();
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call sites T is inferred as RuntimeException, so this cast is unchecked and the
        // original throwable is thrown as it is. The return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
