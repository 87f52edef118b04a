/*
 * Authenticates entities whose authentication data is a VolleyError: it takes the identity, hands
 * it with the result of NoConnectionError() to the delegate, and then returns a new ServerError.
 * It also decodes encoded authentication data into a VolleyError. Every failure on the
 * authentication path, checked or not, leaves through rethrow unchanged.
 */
package com.netflix.msl.d;

import com.netflix.msl.MslEncodingException;
import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.MslInternalException;

import unnamed._u6e8u6e6u6e4;

public final class TimeoutError extends com.netflix.msl.d.AuthFailureError {
    public TimeoutError(final com.netflix.msl.i.AuthFailureError delegate) {
        super(Request.JSONException);
        this.delegate = delegate;
    }

    /** Delegate that is handed the entity identity. */
    private final com.netflix.msl.i.AuthFailureError delegate;

    /* (non-Javadoc)
     * @see com.netflix.msl.d.AuthFailureError#JSONException(com.netflix.msl.i.NoConnectionError, com.netflix.msl.d.ParseError)
     */
    @Override
    public final com.netflix.msl.c.values JSONException(final com.netflix.msl.i.NoConnectionError ctx, final com.netflix.msl.d.ParseError authdata) throws MslEntityAuthException {
        // Everything runs inside this try, so the MslInternalException below and anything the
        // delegate throws all pass through rethrow unchanged.
        try {
            // Make sure the authentication data is a volley authentication entity.
            final String identity;
            if (authdata instanceof com.netflix.msl.d.VolleyError)
                identity = ((com.netflix.msl.d.VolleyError)authdata).AuthFailureError();
            else
                throw new MslInternalException(_u6e8u6e6u6e4._۟ۦۥ(8715) + authdata.getClass().getName() + _u6e8u6e6u6e4._۟ۦۥ(122));

            // This is reached only for a VolleyError, and it passes that entity's identity to the
            // delegate.
            delegate.ParseError(identity, NoConnectionError());
            return new com.netflix.msl.c.ServerError();
        } catch (final Throwable t) {
            // rethrow never returns; its RuntimeException return type only lets this line be
            // written as a throw statement.
            throw rethrow(t);
        }
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.d.AuthFailureError#JSONException(com.netflix.msl.i.NoConnectionError, com.netflix.msl.io.TimeoutError)
     */
    @Override
    public final com.netflix.msl.d.ParseError JSONException(final com.netflix.msl.i.NoConnectionError ctx, final com.netflix.msl.io.TimeoutError authdata) throws MslEncodingException {
        return new com.netflix.msl.d.VolleyError(authdata);
    }

    /** Rethrows any throwable, including undeclared checked ones, unchanged. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable, checked or not, is thrown
        // with no wrapping.
        throw (T) thrown;
    }
}
