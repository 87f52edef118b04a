/*
 * Immutable holder that ties a name to an entity token and a certificate holder, with no behavior
 * beyond construction and toString. toString places the three values between labels set by
 * initStrings and closes with '}'. A null field prints as "null" through StringBuilder.append.
 */
package msl.crypto;

import app.msl.CertificateHolder;
import token.EntityToken;

public final class Envelope {
    static String separatorA;
    static String separatorB;
    static String startLabel;
    public final String name;
    public final EntityToken keyPair;
    public final CertificateHolder certificate;

    static {
        initStrings(false);
    }

    public Envelope(String name, EntityToken keyPair, CertificateHolder certificate) {
        this.name = name;
        this.keyPair = keyPair;
        this.certificate = certificate;
    }

    public static void initStrings(boolean reload) {
        if (reload) {
            initStrings(false);
        }
        separatorA = StringDecoder.decode("");
        startLabel = StringDecoder.decode("");
        separatorB = StringDecoder.decode("");
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder(startLabel);
        builder.append(this.name).append(separatorA).append(this.keyPair).append(separatorB).append(this.certificate).append('}');
        return builder.toString();
    }
}
