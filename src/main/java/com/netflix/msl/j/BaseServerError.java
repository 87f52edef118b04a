/*
 * Turns a server error into an encoder object that holds its error code name and a payload built
 * by the subclass, then into bytes cached per format. parseAuthData goes the other way: it reads a
 * scheme name from incoming data, maps it to an ErrorCode, then maps that code to a factory object
 * that builds the concrete error. Equality and hash use only the error code, so subclasses that
 * add fields override both.
 */
package com.netflix.msl.j;

import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEncodingException;
import com.netflix.msl.MslUserAuthException;
import com.netflix.msl.io.MslEncoderException;
import com.netflix.msl.io.Request;
import com.netflix.msl.io.TimeoutError;
import com.netflix.msl.io.VolleyError;

import java.util.HashMap;
import java.util.Map;

import unnamed._u6e8u6e6u6e4;

/**
 * Base server error. Encodes its error code together with a payload built by
 * the subclass and caches the encoded bytes per format.
 */
public abstract class BaseServerError implements com.netflix.msl.io.ServerError {
    /**
     * <p>Create a new server error with the specified error code.</p>
     * 
     * @param errorCode the error code.
     */
    protected BaseServerError(final ErrorCode errorCode) {
        this.errorCode = errorCode;
    }
    
    /**
     * <p>Look up the server error for the scheme named in the specified data.</p>
     * 
     * @param factory the factory used for the lookup.
     * @param authdata the data holding the scheme.
     * @return the server error.
     * @throws MslUserAuthException if the scheme or its handler is unknown.
     * @throws MslEncodingException if there is an error reading the data.
     * @throws MslCryptoException if a crypto error occurs.
     */
    public static BaseServerError parseAuthData(final com.netflix.msl.i.NoConnectionError factory, final TimeoutError authdata) throws MslUserAuthException, MslEncodingException, MslCryptoException {
        try {
            // The scheme is read as a string under the "scheme" key. An MslEncoderException raised
            // in this block is caught below and rewrapped as MslEncodingException, with the data
            // appended to the message.
            final String scheme = authdata.Request$ResourceLocationType("scheme");
            final ErrorCode errorCode = factory.ParseError(scheme);
            // An unknown scheme and a known scheme with no handler are reported as two distinct
            // MslUserAuthException errors: the first carries the scheme text, the second the error
            // code name.
            if (errorCode == null)
                throw new MslUserAuthException(com.netflix.msl.NetworkError.Platform$ErrorReporter, scheme);
            final JSONException query = factory.ParseError(errorCode);
            if (query == null)
                throw new MslUserAuthException(com.netflix.msl.NetworkError.getSchemaVersion, errorCode.getName());

            authdata.ParseError("authdata", factory.ServerError());
            final BaseServerError serverError = query.AuthFailureError();
            return serverError;
        } catch (final MslEncoderException e) {
            // The original MslEncoderException is kept as the cause, and the text form of authdata
            // is appended to the message.
            throw new MslEncodingException(com.netflix.msl.NetworkError.JSONException, _u6e8u6e6u6e4._۟ۦۥ(8857) + authdata, e);
        }
    }

    /**
     * <p>Build the payload of this server error.</p>
     * 
     * @param factory the encoder factory.
     * @param format the format.
     * @return the payload object.
     * @throws MslEncoderException if there is an error encoding the payload.
     */
    public abstract TimeoutError buildPayload(Request factory, VolleyError format) throws MslEncoderException;

    /* (non-Javadoc)
     * @see com.netflix.msl.io.ServerError#JSONException(com.netflix.msl.io.Request, com.netflix.msl.io.VolleyError)
     */
    @Override
    public TimeoutError JSONException(final Request factory, final VolleyError format) throws MslEncoderException {
        // Build the object from the error code and the payload.
        final TimeoutError header = factory.ParseError();
        // Stores the code's name string rather than the object, the same string ErrorCode.fromName
        // takes as its key.
        header.JSONException(_u6e8u6e6u6e4._۟ۦۥ(8556), errorCode.getName());
        // buildPayload runs on every call here; only the final bytes are cached, in NetworkError.
        header.JSONException(_u6e8u6e6u6e4._۟ۦۥ(8725), buildPayload(factory, format));
        return header;
    }

    /**
     * @return the error code.
     */
    public final ErrorCode getErrorCode() {
        return errorCode;
    }
    
    /* (non-Javadoc)
     * @see com.netflix.msl.io.ServerError#NetworkError(com.netflix.msl.io.Request, com.netflix.msl.io.VolleyError)
     */
    @Override
    public byte[] NetworkError(final Request factory, final VolleyError format) throws MslEncoderException {
        // The cache is keyed by format alone, so a later call with the same format returns the
        // stored bytes even if a different factory is passed.
        if (responseCache.containsKey(format))
            return responseCache.get(format);

        // Encode once per format and cache the result.
        final byte[] data = factory.AuthFailureError(JSONException(factory, format), format);
        responseCache.put(format, data);
        return data;
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof BaseServerError)) return false;
        final BaseServerError that = (BaseServerError)obj;
        // Two errors with the same code compare equal whatever their subclass, unless the subclass
        // overrides equals.
        return this.errorCode.equals(that.errorCode);
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        return errorCode.hashCode();
    }

    /** Error code. */
    private final ErrorCode errorCode;
    /** Cached encoded data by format. */
    private final Map<VolleyError,byte[]> responseCache = new HashMap<VolleyError,byte[]>();
}
