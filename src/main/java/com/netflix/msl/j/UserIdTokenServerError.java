/*
 * Builds a server error tied to a master token and a user ID token. The constructor refuses a pair
 * that is not bound together. buildPayload encodes both tokens through their own encoders, and
 * equals and hashCode extend the base comparison with both tokens.
 */
package com.netflix.msl.j;

import com.netflix.msl.MslInternalException;
import com.netflix.msl.io.MslEncoderException;
import com.netflix.msl.io.Request;
import com.netflix.msl.io.TimeoutError;
import com.netflix.msl.io.VolleyError;

import unnamed._u6e8u6e6u6e4;

/**
 * User ID token server error.
 */
public final class UserIdTokenServerError extends BaseServerError {
    /**
     * <p>Create a new server error associated with the specified master token
     * and user ID token.</p>
     * 
     * @param masterToken master token.
     * @param userIdToken user ID token.
     * @throws MslInternalException if the user ID token is not bound to the
     *         master token.
     */
    public UserIdTokenServerError(final com.netflix.msl.g.NoConnectionError masterToken, final com.netflix.msl.g.ServerError userIdToken) {
        // The code is fixed to ErrorCode.USER_ID_TOKEN, so every instance shares it and only the
        // two token fields tell instances apart.
        super(ErrorCode.USER_ID_TOKEN);

        // The binding is checked before any field is set, so a mismatched pair throws
        // MslInternalException and no object is returned.
        if (!userIdToken.ParseError(masterToken))
            throw new MslInternalException("User ID token must be bound to master token.");
        this.masterToken = masterToken;
        this.userIdToken = userIdToken;
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.j.BaseServerError#buildPayload(com.netflix.msl.io.Request, com.netflix.msl.io.VolleyError)
     */
    @Override
    public final TimeoutError buildPayload(final Request factory, final VolleyError format) throws MslEncoderException {
        // Build the payload from both tokens.
        final TimeoutError error = factory.ParseError();
        // Each token encodes itself with the same factory and format as the enclosing error, so
        // the nested objects use the outer format.
        final TimeoutError masterTokenObj = masterToken.JSONException(factory, format);
        error.JSONException(_u6e8u6e6u6e4._۟ۦۥ(8563), masterTokenObj);
        final TimeoutError userIdTokenObj = userIdToken.JSONException(factory, format);
        error.JSONException("useridtoken", userIdTokenObj);
        return error;
    }
    
    /* (non-Javadoc)
     * @see com.netflix.msl.j.BaseServerError#equals(java.lang.Object)
     */
    @Override
    public final boolean equals(final Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof UserIdTokenServerError)) return false;
        final UserIdTokenServerError that = (UserIdTokenServerError)obj;
        // super.equals compares error codes, which are always equal for this class, so the result
        // turns on the two tokens.
        return super.equals(obj) &&
            this.masterToken.equals(that.masterToken) &&
            this.userIdToken.equals(that.userIdToken);
    }
    
    /* (non-Javadoc)
     * @see com.netflix.msl.j.BaseServerError#hashCode()
     */
    @Override
    public final int hashCode() {
        // XOR of the three hashes keeps equal objects at equal hashes, since equals compares
        // exactly these three parts.
        return super.hashCode() ^
            masterToken.hashCode() ^
            userIdToken.hashCode();
    }
    
    /** Master token. */
    private final com.netflix.msl.g.NoConnectionError masterToken;
    /** User ID token. */
    private final com.netflix.msl.g.ServerError userIdToken;
}
