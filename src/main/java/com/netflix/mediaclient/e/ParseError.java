/*
 * Wraps one android.media.MediaDrm, created for a scheme UUID, behind the
 * com.netflix.mediaclient.e.e.JSONException interface, with each method forwarding to the matching
 * MediaDrm call. Callers open a session, turn init data into a key request, feed the server's
 * answer back, and can later restore or remove keys. When MediaDrm reports it is not provisioned,
 * the provisioning request and response methods run first. The nested classes adapt a KeyRequest
 * and a CryptoSession, and all of them share the single MediaDrm, which stays usable only until it
 * is released.
 */
package com.netflix.mediaclient.e;

import android.media.DeniedByServerException;
import android.media.MediaDrm;
import android.media.NotProvisionedException;
import android.media.ResourceBusyException;
import android.media.UnsupportedSchemeException;

import java.util.HashMap;
import java.util.UUID;

import unnamed._u6e8u6e6u6e4;

public class ParseError implements com.netflix.mediaclient.e.e.JSONException {
    protected final MediaDrm mediaDrm;

    /**
     * A null UUID fails fast with IllegalStateException before MediaDrm is touched. An unsupported
     * scheme surfaces as UnsupportedSchemeException from the MediaDrm constructor, so no
     * half-built wrapper is ever returned.
     */
    ParseError(UUID uuid) throws UnsupportedSchemeException {
        if (uuid == null) {
            throw new IllegalStateException(_u6e8u6e6u6e4._۟ۦۥ(7337));
        }
        this.mediaDrm = new MediaDrm(uuid);
    }

    @Override // com.netflix.mediaclient.e.e.JSONException
    public final com.netflix.mediaclient.e.e.JSONException.NoConnectionError AuthFailureError(byte[] bArr, String str, String str2) {
        // The crypto session is bound to the given session id and the two algorithm names. The
        // returned wrapper keeps it for later sign, verify, encrypt and decrypt calls.
        return new com.netflix.mediaclient.e.ParseError.JSONException(this.mediaDrm.getCryptoSession(bArr, str, str2));
    }

    @Override
    public void AuthFailureError() {
        // Releases the native MediaDrm; no other method of this object or of its crypto sessions
        // may be called afterwards.
        this.mediaDrm.release();
    }

    @Override // com.netflix.mediaclient.e.e.JSONException
    public final byte[] AuthFailureError(String str) {
        return this.mediaDrm.getPropertyByteArray(str);
    }

    @Override // com.netflix.mediaclient.e.e.JSONException
    public final com.netflix.mediaclient.e.e.JSONException.JSONException_2 JSONException(final byte[] bArr, byte[] bArr2, String str, HashMap<String, String> hashMap) throws NotProvisionedException {
        // The key type argument is always 2, so every request built here uses the same key type.
        // Only the request payload is kept; the KeyRequest's default URL is not exposed.
        return new com.netflix.mediaclient.e.ParseError.AuthFailureError(this.mediaDrm.getKeyRequest(bArr, bArr2, str, 2, hashMap));
    }

    @Override // com.netflix.mediaclient.e.e.JSONException
    public final void JSONException(final com.netflix.mediaclient.e.e.JSONException.ParseError parseError) {
        this.mediaDrm.setOnEventListener(new MediaDrm.OnEventListener() {
            @Override
            public void onEvent(MediaDrm drm, byte[] sessionId, int eventVal, int extra, byte[] msg) {
                    // Passes this wrapper rather than the raw MediaDrm, so the listener receives
                    // the same interface it was registered on.
                    parseError.ParseError(com.netflix.mediaclient.e.ParseError.this, sessionId, eventVal, extra, msg);
            }
        });
    }

    @Override // com.netflix.mediaclient.e.e.JSONException
    public final void JSONException(String str, String str2) {
        this.mediaDrm.setPropertyString(str, str2);
    }

    @Override
    public final com.netflix.mediaclient.e.e.JSONException.NetworkError NetworkError() {
        // The request is fetched once. Both accessors of the returned object read that same
        // snapshot, so calling them again sends no new request.
        final MediaDrm.ProvisionRequest provisionRequest = this.mediaDrm.getProvisionRequest();
        return new com.netflix.mediaclient.e.e.JSONException.NetworkError() {
            @Override // com.netflix.mediaclient.e.e.JSONException.NetworkError
            public byte[] JSONException() {
                return provisionRequest.getData();
            }

            @Override
            public String NoConnectionError() {
                return provisionRequest.getDefaultUrl();
            }
        };
    }

    @Override // com.netflix.mediaclient.e.e.JSONException
    public final String NetworkError(String str) {
        return this.mediaDrm.getPropertyString(str);
    }

    @Override
    public final void NetworkError(byte[] bArr) throws DeniedByServerException {
        this.mediaDrm.provideProvisionResponse(bArr);
    }

    @Override
    public final byte[] NetworkError(byte[] bArr, byte[] bArr2) throws NotProvisionedException, DeniedByServerException {
        // The first argument is the session id and the second is the server's key response. The
        // returned bytes are what ParseError(byte[], byte[]) later takes to restore those keys.
        return this.mediaDrm.provideKeyResponse(bArr, bArr2);
    }

    @Override
    public final void NoConnectionError(byte[] bArr) {
        this.mediaDrm.removeKeys(bArr);
    }

    @Override
    public final byte[] NoConnectionError() throws NotProvisionedException, ResourceBusyException {
        return this.mediaDrm.openSession();
    }

    @Override
    public final void ParseError(byte[] bArr) {
        try {
            // IllegalStateException is swallowed, so closing a session that MediaDrm no longer
            // holds does not reach the caller.
            this.mediaDrm.closeSession(bArr);
        } catch (IllegalStateException e) {
        }
    }

    @Override
    public final void ParseError(byte[] bArr, byte[] bArr2) {
        // Loads the stored keys named by the second argument into the session given as the first.
        this.mediaDrm.restoreKeys(bArr, bArr2);
    }

    public static final class AuthFailureError implements com.netflix.mediaclient.e.e.JSONException.JSONException_2 {
        private MediaDrm.KeyRequest keyRequest;

        AuthFailureError(MediaDrm.KeyRequest keyRequest) {
            this.keyRequest = keyRequest;
        }

        @Override
        public final byte[] JSONException() {
            return this.keyRequest.getData();
        }
    }

    public final class JSONException implements com.netflix.mediaclient.e.e.JSONException.NoConnectionError {
        protected MediaDrm.CryptoSession cryptoSession;

        JSONException(MediaDrm.CryptoSession cryptoSession) {
            this.cryptoSession = cryptoSession;
        }

        @Override
        public final boolean AuthFailureError(byte[] bArr, byte[] bArr2, byte[] bArr3) {
            return this.cryptoSession.verify(bArr, bArr2, bArr3);
        }

        @Override
        public final byte[] AuthFailureError(byte[] bArr, byte[] bArr2) {
            return this.cryptoSession.sign(bArr, bArr2);
        }

        @Override
        public final byte[] JSONException(byte[] bArr, byte[] bArr2, byte[] bArr3) {
            return this.cryptoSession.decrypt(bArr, bArr2, bArr3);
        }

        @Override
        public final byte[] NetworkError(byte[] bArr, byte[] bArr2, byte[] bArr3) {
            return this.cryptoSession.encrypt(bArr, bArr2, bArr3);
        }
    }
}
