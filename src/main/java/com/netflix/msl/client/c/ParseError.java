/*
 * Keeps RSA public keys by identity in memory and stores their encoded strings as JSON through the
 * storage reached via context.ServerError(). The constructor gets an RSA KeyFactory and then
 * reloads any stored list, so earlier keys can be looked up at once. Registering a key decodes and
 * checks it into publicKeys; unless the identity is blank or equals the name on the token returned
 * by the store, it also records the encoded string and rewrites the whole stored list. Lookups and
 * registration are synchronized on the instance.
 */
package com.netflix.msl.client.c;

import com.netflix.msl.client.e.valueOf;
import com.netflix.msl.d.NoConnectionError;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import unnamed._u6e8u6e6u6e4;

public final class ParseError implements NoConnectionError
{
    /**
     * Decoded keys served by JSONException(identity); filled both by loadKeys and by registration,
     * and a new key for an identity replaces the old one.
     */
    private final Map<String, PublicKey> publicKeys = new HashMap<String, PublicKey>();
    /**
     * Source for saveKeys; loadKeys fills this map with the stored entries, so a save writes those
     * together with identities registered since this instance was built.
     */
    private final Map<String, String> encodedKeys = new HashMap<String, String>();
    private final Map<String, PrivateKey> privateKeys = new HashMap<String, PrivateKey>();
    private final com.netflix.msl.client.e.NoConnectionError store;
    private final valueOf context;
    /**
     * Created once in the constructor; if RSA is unavailable the constructor throws
     * IllegalStateException and no instance exists.
     */
    private final KeyFactory keyFactory;

    public ParseError(final com.netflix.msl.client.e.NoConnectionError store, final valueOf context) {
        this.store = store;
        this.context = context;

        try {
            keyFactory = KeyFactory.getInstance("RSA");
        } catch (final NoSuchAlgorithmException e) {
            throw new IllegalStateException(_u6e8u6e6u6e4._۟ۦۥ(8701), e);
        }

        // Must run after keyFactory is set, because each loaded entry goes through addPublicKey,
        // which uses it.
        loadKeys();
    }

    /**
     * Builds an object whose "publicKeys" array holds one {"identity", "encodedKey"} object per
     * entry of encodedKeys; the only caller already holds the instance lock.
     */
    private synchronized void saveKeys() throws com.netflix.android.org.json.JSONException {

        final com.netflix.android.org.json.NoConnectionError jKeys = new com.netflix.android.org.json.NoConnectionError();

        final com.netflix.android.org.json.ParseError jKeyList = new com.netflix.android.org.json.ParseError();
        for (final String identity : encodedKeys.keySet()) {
            final String encodedKey = encodedKeys.get(identity);
            final com.netflix.android.org.json.NoConnectionError jKey = new com.netflix.android.org.json.NoConnectionError();
            jKey.AuthFailureError("identity", identity);
            jKey.AuthFailureError("encodedKey", encodedKey);
            jKeyList.AuthFailureError(jKey);
        }
        jKeys.AuthFailureError("publicKeys", jKeyList);
        final String jsonString = jKeys.toString();

        // Writes the whole document each time, so what is stored always mirrors encodedKeys rather
        // than being appended to.
        context.ServerError().ParseError(jsonString);
    }

    /**
     * Missing or blank storage, or no "publicKeys" array, leaves the maps empty; any Throwable
     * stops the loop quietly, so with three stored entries where the second is bad, only the first
     * is loaded.
     */
    private void loadKeys() {
        try {
            final String jsonString = context.ServerError().NetworkError();
            if (jsonString == null || "".equals(jsonString.trim()))
                return;
            final com.netflix.android.org.json.NoConnectionError jKeys = new com.netflix.android.org.json.NoConnectionError(jsonString);
            final com.netflix.android.org.json.ParseError jKeyList = jKeys.Request$ResourceLocationType("publicKeys");
            if (jKeyList == null)
                return;
            for (int i = 0; i < jKeyList.NoConnectionError(); ++i) {
                final com.netflix.android.org.json.NoConnectionError jKey = jKeyList.JSONException(i);
                addPublicKey(jKey.ServerError("identity"), com.netflix.msl.i.JSONException.AuthFailureError(jKey.ServerError("encodedKey")));
                encodedKeys.put(jKey.ServerError("identity"), jKey.ServerError("encodedKey"));
            }
        } catch (final Throwable ignored) {
        }
    }

    /**
     * Decodes X.509 bytes and throws IllegalArgumentException if the spec is invalid or the key is
     * not RSA, in which case publicKeys is left unchanged.
     */
    private void addPublicKey(final String identity, final byte[] encoded) {
        final X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(encoded);
        final PublicKey publicKey;
        try {
            publicKey = keyFactory.generatePublic(publicKeySpec);
        } catch (final InvalidKeySpecException e) {
            throw new IllegalArgumentException(_u6e8u6e6u6e4._۟ۦۥ(8702), e);
        }
        if (!(publicKey instanceof RSAPublicKey))
            throw new IllegalArgumentException("Public key is not an instance of RSAPublicKey.");

        publicKeys.put(identity, publicKey);
    }

    @Override
    public final synchronized PrivateKey AuthFailureError(final String identity) {
        return privateKeys.get(identity);
    }

    @Override
    public final synchronized void AuthFailureError(final String identity, final String encodedKey)
    {
        // Runs before the blank checks, so a bad key throws here with nothing saved, while a valid
        // key enters publicKeys even when the identity is blank or matches the token and is not
        // persisted.
        addPublicKey(identity, com.netflix.msl.i.JSONException.AuthFailureError(encodedKey));
        if (identity == null || "".equals(identity.trim()) || encodedKey == null || "".equals(encodedKey.trim())) {
            return;
        }
        final com.netflix.msl.client.e.NetworkError identityToken = store.AuthFailureError().NoConnectionError(com.netflix.msl.client.e.NetworkError.NetworkError_2.JSONException);
        // An identity equal to the token's name stays in memory only and is never written to
        // storage.
        if (identityToken != null && identityToken.AuthFailureError().name().equals(identity)) {
            return;
        }
        encodedKeys.put(identity, encodedKey);
        // Save failures are ignored; the key remains in publicKeys and encodedKeys and is written
        // again by the next successful save.
        try {
            saveKeys();
        } catch (final Throwable ignored) {
        }
    }

    @Override
    public final synchronized PublicKey JSONException(final String identity)
    {
        return publicKeys.get(identity);
    }
}
