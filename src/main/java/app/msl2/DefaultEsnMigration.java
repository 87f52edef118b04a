/*
 * Concrete EsnMigrationTask that supplies the pieces its base class asks for. It builds the
 * key-exchange factory from the session config. It provides an entity-authentication key-exchange
 * handler, registered under ExtendedKeyExchangeId.ENTITY, that uses the configured identity. Its
 * migration step posts a MigrationRequest built from the stored master token and certificate. It
 * also holds the string decoder that EsnMigrationTask.initStrings relies on.
 */
package app.msl2;

import client.ClientConfig;

import com.netflix.msl.MslCryptoException;

import app.msl.entity.SingleEntityAuthenticator;

import keyx.EntityKeyExchangeHandler;
import keyx.ExtendedKeyExchangeId;
import keyx.KeyExchangeHandler;
import keyx.KeyExchangeId;
import keyx.KeyxFactory;

import app.client.FormPoster;

import provider.KeyxFactoryProvider;

import request.MigrationRequest;

import app.keystore.api.MslManager;
import app.keystore.api.MslSessionBase;

import app.msl.CertificateHolder;

public final class DefaultEsnMigration extends EsnMigrationTask {

    public static char[] decodeTable;

    public DefaultEsnMigration(MslSessionBase context) {
        super(context);
    }

    // XOR-decodes a string constant against a generated key table.
    public static String decodeString(String encoded) {
        // The table is built on the first call and reused afterwards. Because index i reads
        // decodeTable[i], an input longer than 32767 chars would index past the table.
        if (decodeTable == null) {
            decodeTable = new char[32767];
            int value = 3;
            for (int i = 0; i < 32767; i++) {
                // Each entry depends on the previous one, so the table is a fixed sequence; every
                // value lies in 0 to 62, because the sum is non-negative before the modulus.
                value = (value + (value ^ i) + 34) % 63;
                decodeTable[i] = (char) value;
            }
        }
        char[] buffer = new char[encoded.length()];
        char[] bytes = encoded.toCharArray();
        for (int i2 = 0; i2 < encoded.length(); i2++) {
            // buffer starts as all zeros, so each output char is simply the input char XOR the
            // table char at the same index.
            buffer[i2] = (char) (buffer[i2] + (char) (bytes[i2] ^ decodeTable[i2]));
        }
        return new String(buffer);
    }

    @Override
    public final KeyxFactory getKeyxFactory() throws MslCryptoException {
        return KeyxFactoryProvider.fromConfig(this.context.config);
    }

    @Override
    public final void performMigration(CertificateHolder cert, MslManager mslManager, String identity) {
        // The request bundles the context's own manager and master token, the certificate and the
        // configured identity. sendForm instead receives the freshly built mslManager that migrate
        // passes in.
        new FormPoster(this.context).sendForm(mslManager, identity,
                new MigrationRequest(this.context.mslManager, this.context.credentialStore.getMasterToken(),
                        cert, ((ClientConfig) this.context.config).getIdentity()));
    }

    @Override
    public final KeyExchangeHandler createKeyxFactory() {
        SingleEntityAuthenticator authenticator = new SingleEntityAuthenticator(((ClientConfig) this.context.config).getIdentity());
        return new EntityKeyExchangeHandler(authenticator);
    }

    @Override
    public final KeyExchangeId getKeyxId() {
        return ExtendedKeyExchangeId.ENTITY;
    }
}
