/*
 * Holds a non-empty byte array together with its text form, converting between the two with
 * ByteConverter in whichever direction the constructor receives. Both constructors end in
 * validate, so a finished instance never holds null or zero-length bytes. Bad input throws
 * IllegalStateException with emptyMessage.
 */
package msl.crypto;

import text.StringBuilders;
import app.msl.entity.ByteConverter;
import com.netflix.mediaclient.util.StringUtils;

public final class BinaryValue {
    static String emptyMessage;
    static String labelPrefix;
    public final String text;
    public final byte[] bytes;

    static {
        initStrings(false);
    }

    /**
     * Empty text is rejected before any decoding happens. Non-empty text that decodes to no bytes
     * is then rejected by validate.
     */
    public BinaryValue(String keyText) {
        if (!StringUtils.isEmpty(keyText)) {
            this.text = keyText;
            byte[] decoded = ByteConverter.decode(keyText);
            this.bytes = decoded;
            validate();
            return;
        }
        throw new IllegalStateException(emptyMessage);
    }

    /**
     * Validation runs before encoding, so a null or empty array never reaches
     * ByteConverter.encode.
     */
    public BinaryValue(byte[] value) {
        this.bytes = value;
        validate();
        this.text = ByteConverter.encode(value);
    }

    public static void initStrings(boolean reload) {
        if (reload) {
            initStrings(false);
        }
        labelPrefix = StringDecoder.decode("");
        emptyMessage = StringDecoder.decode("");
    }

    public final void validate() {
        byte[] value = this.bytes;
        if (value != null && value.length != 0) {
            return;
        }
        throw new IllegalStateException(emptyMessage);
    }

    @Override
    public final String toString() {
        return StringBuilders.build(new StringBuilder(labelPrefix), this.text, '}');
    }
}
