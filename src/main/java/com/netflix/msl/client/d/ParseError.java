/*
 * Template for a one-shot send: ParseError() gathers prerequisites from the shared client, builds
 * the error data, message, context and handler maps, then calls the subclass's sendError.
 * Subclasses supply the handler, data, request type and send step. A missing prerequisite calls
 * client.AuthFailureError() and returns without sending; a failed send becomes
 * EsnMigrationFailedException; success hands the context to client.ParseError.
 */
package com.netflix.msl.client.d;

import com.netflix.mediaclient.util.values;
import com.netflix.msl.EsnMigrationFailedException;
import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;
import com.netflix.msl.client.error.KeyRequestFailedException;
import com.netflix.msl.d.Request;
import com.netflix.msl.d.sendPriority;
import com.netflix.msl.d.valueOf;
import com.netflix.msl.g.NoConnectionError;
import com.netflix.msl.g.ServerError;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

abstract class ParseError implements AuthFailureError
{
    public ParseError(final com.netflix.msl.client.AuthFailureError client) {
        this.client = client;
    }

    protected abstract com.netflix.msl.d.AuthFailureError createErrorHandler();

    protected abstract com.netflix.msl.d.ParseError createErrorData() throws MslEntityAuthException, MslCryptoException, KeyRequestFailedException;

    protected abstract void sendError(ServerError ticket, com.netflix.msl.client.NetworkError errorContext, String errorMessage)
            throws MslErrorException, IOException, MslException;

    protected abstract Request getRequestType();

    @Override
    public final void ParseError() throws EsnMigrationFailedException, MslEntityAuthException, MslCryptoException, KeyRequestFailedException {
        final NoConnectionError sendPriority = client.sendPriority().NoConnectionError();
        if (sendPriority == null) {
            client.AuthFailureError();
            return;
        }
        final String currentEsn = client.VolleyError().ParseError();
        if (currentEsn == null) {
            client.AuthFailureError();
            return;
        }
        final ServerError ticket = client.sendPriority().AuthFailureError(currentEsn);
        if (ticket == null) {
            client.AuthFailureError();
            return;
        }
        // Any exception from the subclass here propagates unchanged before a message exists.
        final com.netflix.msl.d.ParseError errorData = createErrorData();
        final com.netflix.msl.d.ServerError errorMessage = new com.netflix.msl.d.ServerError(client.send(), sendPriority, errorData, null);
        final com.netflix.msl.client.c.JSONException errorContext = new com.netflix.msl.client.c.JSONException(client.ParseError(), client.VolleyError(),
                client.Request());

        final String masterToken = client.EventSender().NetworkError();
        final com.netflix.msl.d.NoConnectionError messageCapabilities = client.TimeoutError();
        // The subclass entry is put last, so if getRequestType() equals Request.ParseError or
        // values.NetworkError its handler replaces the default for that key.
        final Map<Request, com.netflix.msl.d.AuthFailureError> errorHandlers = new HashMap<Request, com.netflix.msl.d.AuthFailureError>();
        final String identity = client.VolleyError().NoConnectionError(masterToken);
        new com.netflix.mediaclient.util.ParseError(identity);
        errorHandlers.put(Request.ParseError, new sendPriority(messageCapabilities, new values()));
        errorHandlers.put(com.netflix.msl.d.values.NetworkError, new valueOf(sendPriority));
        errorHandlers.put(getRequestType(), createErrorHandler());
        final Map<com.netflix.msl.a.JSONException, com.netflix.msl.ServerError> errorCodeHandlers = new HashMap<com.netflix.msl.a.JSONException, com.netflix.msl.ServerError>();
        errorCodeHandlers.put(com.netflix.msl.a.JSONException.AuthFailureError, new com.netflix.msl.ServerError(client.VolleyError()));
        // The anonymous onError does nothing, so throwables passed to it are dropped.
        final com.netflix.msl.client.NetworkError networkError = com.netflix.msl.client.NetworkError.AuthFailureError()
                .ParseError(errorMessage).JSONException(errorContext).ParseError(errorHandlers)
                .AuthFailureError(errorCodeHandlers).NetworkError(client.Request()).JSONException(new com.netflix.msl.ServerError() {
                    @Override
                    public void onError(final Throwable throwable) {
                    }
                }).NoConnectionError();
        // Only IOException gets a second attempt, and any Throwable on that retry becomes
        // EsnMigrationFailedException; MslException and MslErrorException fail at once, while
        // other runtime exceptions pass through as they are.
        try {
            sendError(ticket, networkError, currentEsn);
        } catch (final IOException e1) {
            // retry once on I/O failure
            try {
                sendError(ticket, networkError, currentEsn);
            } catch (final Throwable e2) {
                throw new EsnMigrationFailedException();
            }
        } catch (final MslException e3) {
            throw new EsnMigrationFailedException();
        } catch (final MslErrorException e3) {
            throw new EsnMigrationFailedException();
        }

        // Reached only after a send succeeds, on the first try or on the retry.
        client.ParseError(errorContext);
    }

    /**
     * Set by the constructor and read by both this class and subclasses for all state and
     * services.
     */
    protected com.netflix.msl.client.AuthFailureError client;
}
