/*
 * Holds one entity's authentication data: an identity, an optional device unique id, application
 * info made of an id and a key version, an optional device token and an HMAC over those values.
 * One constructor decodes these values by fixed keys. The public constructor takes them directly
 * and computes the HMAC with a supplied crypto context over serialize()'s byte concatenation.
 * ParseError writes the same fields back out, and equals and hashCode cover all of them plus the
 * superclass state.
 */
package com.netflix.msl.d;

import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEncodingException;
import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.MslInternalException;
import com.netflix.msl.io.MslEncoderException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Objects;

import unnamed._u6e8u6e6u6e4;

public final class VolleyError extends com.netflix.msl.d.ParseError {
    /**
     * Decodes each field by key: devuniq defaults to an empty string and devicetoken to null,
     * while the others are read with no default. Any encoder failure is rethrown as an
     * MslEncodingException whose message carries authdata.
     */
    VolleyError(final com.netflix.msl.io.TimeoutError authdata) throws MslEncodingException {
        super(values.ServerError);
        try {
            identity = authdata.Request$ResourceLocationType("identity");
            deviceUniqueId = authdata.AuthFailureError("devuniq", "");
            final String appId = authdata.Request$ResourceLocationType("appid");
            final int appKeyVersion = authdata.ParseError("appkeyversion");
            appInfo = new com.netflix.msl.g.NetworkError(appId, appKeyVersion);
            deviceToken = authdata.AuthFailureError("devicetoken", (byte[])null);
            appHmac = authdata.NetworkError("apphmac");
        } catch (final MslEncoderException e) {
            throw new MslEncodingException(com.netflix.msl.NetworkError.JSONException, _u6e8u6e6u6e4._۟ۦۥ(8716) + authdata, e);
        }
    }

    public VolleyError(final String identity, final String deviceUniqueId, final com.netflix.msl.g.NetworkError appInfo, final com.netflix.msl.client.a.ParseError appCryptoCtx, final byte[] deviceToken) throws MslEntityAuthException, MslCryptoException {
        super(values.ServerError);
        this.identity = identity;
        this.deviceUniqueId = deviceUniqueId;
        this.appInfo = appInfo;
        this.deviceToken = deviceToken;
        try {
            // The four fields must be assigned before this call because serialize reads them. The
            // HMAC bytes come from the crypto context's result, and a crypto failure is rewrapped
            // with the AuthFailureError.Device code.
            this.appHmac = appCryptoCtx.NoConnectionError(serialize()).JSONException();
        } catch (final MslCryptoException e) {
            throw new MslCryptoException(com.netflix.msl.AuthFailureError.Device, e);
        }
    }

    /**
     * Serialize the data used to construct the application credentials
     * HMAC.
     */
    private byte[] serialize() throws MslEntityAuthException {
        // Bytes are appended with no separators in this order: identity, the device unique id if
        // non-null, the application id, the key version as decimal text, then the device token if
        // non-null. For example, identity "x" with no device id, app id "y", version 12 and no
        // token gives the UTF-8 bytes of "xy12".
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            baos.write(identity.getBytes(StandardCharsets.UTF_8));
            // A null device id and an empty one both add no bytes, so they give the same HMAC
            // input.
            if (deviceUniqueId != null)
                baos.write(deviceUniqueId.getBytes(StandardCharsets.UTF_8));
            baos.write(appInfo.JSONException().getBytes(StandardCharsets.UTF_8));
            baos.write(String.valueOf(appInfo.ParseError()).getBytes(StandardCharsets.UTF_8));
            if (deviceToken != null)
                baos.write(deviceToken);
            return baos.toByteArray();
        } catch (final IOException e) {
            // ByteArrayOutputStream writes only to memory, so an IOException here is treated as an
            // internal error.
            throw new MslInternalException(_u6e8u6e6u6e4._۟ۦۥ(8717));
        }
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.d.ParseError#AuthFailureError()
     */
    @Override
    public String AuthFailureError() {
        return identity;
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.d.ParseError#ParseError(com.netflix.msl.io.Request,
     *      com.netflix.msl.io.VolleyError)
     */
    @Override
    public com.netflix.msl.io.TimeoutError ParseError(final com.netflix.msl.io.Request encoder, final com.netflix.msl.io.VolleyError format) {
        // Fills a fresh object from the encoder with every field, including the stored HMAC rather
        // than a recomputed one. The application id and key version go under keys taken from the
        // string table.
        final com.netflix.msl.io.TimeoutError authdata = encoder.ParseError();
        authdata.JSONException("identity", identity);
        authdata.JSONException("devuniq", deviceUniqueId);
        final String applicationId = appInfo.JSONException();
        authdata.JSONException(_u6e8u6e6u6e4._۟ۦۥ(8718), applicationId);
        final Integer appkeyversion = appInfo.ParseError();
        authdata.JSONException(_u6e8u6e6u6e4._۟ۦۥ(8719), appkeyversion);
        authdata.JSONException("devicetoken", deviceToken);
        authdata.JSONException("apphmac", appHmac);
        return authdata;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof VolleyError))
            return false;
        final VolleyError that = (VolleyError)obj;
        // Nullable fields use null-safe comparisons, while identity and appInfo are dereferenced
        // directly and must be non-null.
        return super.equals(that) &&
                this.identity.equals(that.identity) &&
                Objects.equals(deviceUniqueId, that.deviceUniqueId) &&
                Arrays.equals(deviceToken, that.deviceToken) &&
                Arrays.equals(appHmac, that.appHmac) &&
                this.appInfo.equals(that.appInfo);
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Combines the same fields that equals compares and hashes arrays by content, so equal
        // objects get equal hash codes.
        return super.hashCode() ^
                identity.hashCode() ^
                Objects.hashCode(deviceUniqueId) ^
                appInfo.hashCode() ^
                Arrays.hashCode(appHmac) ^
                Arrays.hashCode(deviceToken);
    }

    /** Entity identity. */
    private final String identity;
    /** Optional device unique identifier. */
    private final String deviceUniqueId;
    /** Application info. */
    private final com.netflix.msl.g.NetworkError appInfo;
    /** Optional device token. */
    private final byte[] deviceToken;
    /** Application credentials HMAC. */
    private final byte[] appHmac;
}
