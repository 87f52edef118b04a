package app.cipher;

import android.media.MediaDrm;

/** A MediaDrm crypto session bound to a session id and its cipher and MAC algorithms; each call forwards to it. */
public final class CipherContext {
    public final MediaDrm.CryptoSession cryptoSession;

    public CipherContext(MediaDrm.CryptoSession cryptoSession) {
        this.cryptoSession = cryptoSession;
    }

    public final byte[] encrypt(byte[] keyId, byte[] input, byte[] iv) {
        return cryptoSession.encrypt(keyId, input, iv);
    }

    public final byte[] decrypt(byte[] keyId, byte[] input, byte[] iv) {
        return cryptoSession.decrypt(keyId, input, iv);
    }

    public final byte[] sign(byte[] keyId, byte[] message) {
        return cryptoSession.sign(keyId, message);
    }

    public final boolean verify(byte[] keyId, byte[] message, byte[] signature) {
        return cryptoSession.verify(keyId, message, signature);
    }
}
