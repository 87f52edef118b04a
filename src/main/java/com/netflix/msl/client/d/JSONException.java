/*
 * Fills in the four hooks that the base class's ParseError() calls: the handler registered under
 * values.ServerError, the error data, how the built context is sent, and that request type.
 */
package com.netflix.msl.client.d;

import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;
import com.netflix.msl.client.b.Request;
import com.netflix.msl.d.values;
import com.netflix.msl.g.ServerError;

import java.io.IOException;

final class JSONException extends com.netflix.msl.client.d.ParseError
{
    JSONException(final com.netflix.msl.client.AuthFailureError client) {
        super(client);
    }

    @Override
    protected final com.netflix.msl.d.AuthFailureError createErrorHandler() {
        // Built from the same string the base class reads as masterToken from
        // client.EventSender().NetworkError().
        final com.netflix.mediaclient.util.ParseError verDataRepo = new com.netflix.mediaclient.util.ParseError(client.EventSender().NetworkError());
        return new com.netflix.msl.d.TimeoutError(verDataRepo);
    }

    @Override
    protected final com.netflix.msl.d.ParseError createErrorData() throws MslEntityAuthException, MslCryptoException {
        // Derived solely from client.EventSender(); entity-auth or crypto failures propagate out
        // of ParseError() before anything is sent.
        return com.netflix.games.ParseError.AuthFailureError(client.EventSender());
    }

    @Override
    protected final void sendError(final ServerError ticket, final com.netflix.msl.client.NetworkError errorContext, final String errorMessage)
            throws MslErrorException, IOException, MslException {
        // Sends through a new Request using client.send(), the current sendPriority value, the
        // ticket and the EventSender string; the base class retries this once on IOException.
        new Request(client)
                .NoConnectionError(errorContext, errorMessage, new com.netflix.msl.j.AuthFailureError(client.send(),
                        client.sendPriority().NoConnectionError(), ticket, client.EventSender().NetworkError(), null));
    }

    @Override
    protected final com.netflix.msl.d.Request getRequestType() {
        // Key under which createErrorHandler's result is put into the base class's handler map.
        return values.ServerError;
    }
}
