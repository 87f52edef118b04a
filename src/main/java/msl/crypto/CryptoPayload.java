/*
 * Carries a key handle made by the session controller: a key BinaryValue, an IV and a data blob,
 * all held in mutable public fields. toString renders the key, the IV through ByteConverter.format
 * and the data as Base64.
 */
package msl.crypto;

import android.util.Base64;

import app.msl.entity.ByteConverter;

public final class CryptoPayload {
    static String dataLabel;
    static String ivLabel;
    static String keyLabel;
    public BinaryValue key;
    public byte[] iv;
    public byte[] data;

    static {
        initStrings(false);
    }

    public static void initStrings(boolean reload) {
        if (reload) {
            initStrings(false);
        }
        dataLabel = StringDecoder.decode("");
        keyLabel = StringDecoder.decode("");
        ivLabel = StringDecoder.decode("");
    }

    public final byte[] getData() {
        return this.data;
    }

    public final String encodeBase64() {
        byte[] value = this.data;
        if (value == null) {
            return null;
        }
        // Flag 2 is Base64.NO_WRAP, so the output has no line breaks. Null data returns null,
        // which toString then prints as "null".
        return Base64.encodeToString(value, 2);
    }

    @Override
    public final String toString() {
        return keyLabel + this.key + ivLabel + ByteConverter.format(this.iv) + dataLabel + encodeBase64() + '}';
    }
}
