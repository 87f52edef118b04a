/*
 * Implements the message-layer callback interface and adds static helpers that log and classify
 * message-layer errors. Only two interface methods do real work: they ask the verifier whether it
 * accepts a message and turn a refusal into an MslException. Every other override returns null or
 * a constant, or does nothing. Each static helper logs the error's message, code, user message and
 * internal code through one shared routine. It then compares the internal code with fixed values
 * so callers can branch on specific failures.
 */
package com.netflix.mediaclient.util;

import com.netflix.mediaclient.Log;
import com.netflix.msl.MslException;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import unnamed._u6e8u6e6u6e4;

public final class EventSender implements com.netflix.msl.i.ServerError {

    @Override
    public final com.netflix.msl.g.ServerError AuthFailureError(String s) {
        return null;
    }

    @Override
    public final com.netflix.msl.g.NoConnectionError NoConnectionError() {
        return null;
    }

    @Override
    public final long NetworkError(com.netflix.msl.g.NoConnectionError otherEm) {
        // Always reports 1 whatever entry is passed, including null.
        return 1L;
    }

    @Override
    public final void JSONException(com.netflix.msl.g.ServerError otherEm) {
        /* nothing to do */;
    }

    @Override
    public final void NetworkError(String entityAuthData, com.netflix.msl.g.ServerError entityVerified) {
        /* nothing to do */;
    }

    @Override
    public final void ParseError(Set<com.netflix.msl.g.AuthFailureError> recipients) {
        /* nothing to do */;
    }

    @Override
    public final void AuthFailureError(com.netflix.msl.g.NoConnectionError cryptoContexts) {
        /* nothing to do */;
    }

    @Override
    public final void NetworkError(com.netflix.msl.g.NoConnectionError cryptoContexts,
                                   com.netflix.msl.c.values keyRequestData) {
        /* nothing to do */;
    }

    @Override
    public final com.netflix.msl.c.values JSONException(com.netflix.msl.g.NoConnectionError message) {
        /* nothing to do */
        return null;
    }

    @Override
    public final void NoConnectionError(final String entityAuthData,
                                        final com.netflix.msl.g.NoConnectionError message,
                                        final com.netflix.msl.g.ServerError entityVerified)
        throws MslException {
        // A missing verifier or missing message skips the check quietly, so callers passing either
        // as null never get an exception here.
        if (entityVerified == null || message == null) return;

        // The verifier decides acceptance. A refusal becomes an MslException with the dumpSession
        // code, and its text appends the verifier's valueOf() and the message's Request() values.
        if (!entityVerified.ParseError(message)) {
            throw new MslException(com.netflix.msl.NetworkError.dumpSession,
                    _u6e8u6e6u6e4._۟ۦۥ(8090) + entityVerified.valueOf() + "; mt " + message.Request());
        }
    }

    @Override
    public final Set<com.netflix.msl.g.AuthFailureError> ParseError(final com.netflix.msl.g.NoConnectionError message,
                                                                    final com.netflix.msl.g.ServerError entityVerified)
            throws MslException
    {
        // Unlike the method above, only a missing verifier is tolerated here, and a missing
        // message raises the endSession error. Every path that does not throw yields an empty set,
        // so no recipients are ever returned.
        if (entityVerified == null) {
            return Collections.emptySet();
        } else if (message == null) {
            throw new MslException(com.netflix.msl.NetworkError.endSession);
        } else {
            if (!entityVerified.ParseError(message)) {
                throw new MslException
                    (com.netflix.msl.NetworkError.dumpSession
                    ,_u6e8u6e6u6e4._۟ۦۥ(8090) + entityVerified.valueOf() + "; mt " + message.Request());
            }
        }

        return Collections.emptySet();
    }

    /**
     * Joins the given values, separated by ";".
     *
     * @param parms values to join
     * @return the joined string
     */
    public static String AuthFailureError(List<String> parms) {
        // The flag puts the separator before every element except the first, e.g. ["a","b","c"]
        // gives "a;b;c". An empty list gives "", and a null element is appended as "null".
        boolean firstParam = true;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < parms.size(); i++){
            String parm = parms.get(i);
            if (firstParam) {
                firstParam = false;
            } else {
                builder.append(";");
            }
            builder.append(parm);
        }
        return builder.toString();
    }

    /**
     * Logs the error and returns whether its internal code is 207004.
     *
     * @param error
     * @return true if the error is a 207004 error.
     */
    public static boolean AuthFailureError(final com.netflix.msl.b.NetworkError error) {
        // A null error returns false without logging, so every non-null error is logged before the
        // answer is given.
        if (error == null)
            return false;
        logNetworkError(error);

        return error.NoConnectionError() == 207004;
    }

    private static void logNetworkError(final com.netflix.msl.b.NetworkError error) {
        // Writes four separate lines under the same tag, one per field. The caller must pass a
        // non-null error.
        String errorMessage = "Error message: " + error.Request$ResourceLocationType();
        Log.debug(_u6e8u6e6u6e4._۟ۦۥ(8089), errorMessage);
        String errorCode = "Error code: " + error.ParseError();
        Log.debug(_u6e8u6e6u6e4._۟ۦۥ(8089), errorCode);
        String errorUserMessage = "Error user message: " + error.Request();
        Log.debug(_u6e8u6e6u6e4._۟ۦۥ(8089), errorUserMessage);
        String errorInternalCode = "Error internal code: " + error.NoConnectionError();
        Log.debug(_u6e8u6e6u6e4._۟ۦۥ(8089), errorInternalCode);
    }

    /**
     * Logs the error and returns whether its internal code is 207007.
     *
     * @param error
     * @return true if the error is a 207007 error.
     */
    public static boolean NoConnectionError(com.netflix.msl.b.NetworkError error) {
        // Same shape as the 207004 check: null gives false, otherwise log and then compare.
        if (error == null)
            return false;
        logNetworkError(error);

        return error.NoConnectionError() == 207007;
    }

    /**
     * Logs the error and returns whether its internal code is 207003.
     *
     * @param error
     * @return true if the error is a 207003 error.
     */
    public static boolean ParseError(com.netflix.msl.b.NetworkError error) {
        if (error == null)
            return false;
        logNetworkError(error);

        // Any internal code other than 207003 gives false, after the error has been logged.
        return error.NoConnectionError() == 207003;
    }

    /**
     * Logs the error and returns whether its internal code is 204042 or 207014.
     *
     * @param error
     * @return true if the error is a 204042 or a 207014 error.
     */
    public static boolean JSONException(com.netflix.msl.b.NetworkError error) {
        // A 204042 code returns true after one logging pass. Any other non-null error goes through
        // the logging routine again before being compared with 207014. Null returns false.
        boolean isFeatureDisabled = false;
        boolean isAccountOnHold = false;
        if (error != null) {
            logNetworkError(error);
            isFeatureDisabled = error.NoConnectionError() == 204042;
        }
        if (!isFeatureDisabled) {
            if (error != null) {
                logNetworkError(error);
                isAccountOnHold = error.NoConnectionError() == 207014;
            }
            if (!isAccountOnHold) {
                return false;
            }
        }
        return true;
    }
}
