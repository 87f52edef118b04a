/*
 * Logging request sent over MSL instead of plain HTTPS. The constructor stores a request id, a
 * path string that becomes the POST body, extra header entries and a result callback.
 * buildMslRequest resolves the endpoint URL, dispatches a message through the MSL session and runs
 * the call synchronously. It then wraps the response body and headers, and always releases the
 * call afterwards. Success or service error is reported to the callback with the request id, and a
 * null callback simply gets nothing.
 */
package com.netflix.mediaclient.service.logging.client.volley;

import app.volley.VolleyNetworkAgent;

import client.MslClientRequest;

import com.netflix.android.volley.Request;
import com.netflix.mediaclient.Log;

import credential.CredentialSource;

import network.dispatch.NullResponse;

import app.eventlog.SendResultCallback;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.lifecycle.StatusErrorWithMessage;

import app.msl.CertificateHolder;
import mslagent.MslCall;
import mslagent.MslSession;
import mslcall.CacheResponse;
import mslcall.DefaultMslCallExecutor;
import mslcall.MslCallExecutor;
import mslcall.MslRequestParams;

import app.request.RequestResultCallback;

import mslutil.MslCallUtils;

class LoggingEventsCLv2MslRequest extends ClientLoggingMslRequest<String> {
    static String endpointKey;
    static String responseLogPrefix;
    static String constructionMessage;
    static String headerNameXsi;
    static String headerValueXslib;
    static String logTag;
    /**
     * Extra header entries merged by buildRequestHeaders; may be null or empty.
     */
    public final Map extraParams;
    public final String requestId;
    public final String requestPath;
    public final RequestResultCallback callback;

    static {
        initStaticStrings(false);
    }

    public static void initStaticStrings(boolean reinit) {
        if (reinit) {
            initStaticStrings(false);
        }

        constructionMessage = LoggingEventsCLv2HttpsRequest.decodeString("");
        responseLogPrefix = LoggingEventsCLv2HttpsRequest.decodeString("");
        headerNameXsi = LoggingEventsCLv2HttpsRequest.decodeString("");
        logTag = LoggingEventsCLv2HttpsRequest.decodeString("");
        endpointKey = LoggingEventsCLv2HttpsRequest.decodeString("");
        headerValueXslib = LoggingEventsCLv2HttpsRequest.decodeString("");
    }

    public LoggingEventsCLv2MslRequest(String requestId, String requestPath, Map extraParams, SendResultCallback callback) {
        // Fields are assigned before buildRequestHeaders runs, because that method reads
        // extraParams.
        Log.debug(logTag, constructionMessage);
        this.callback = callback;
        this.requestId = requestId;
        this.requestPath = requestPath;
        this.extraParams = extraParams;
        this.buildRequestHeaders();
    }

    @Override
    public final void handleResponse(Object response) {
        // The response itself is ignored; only requestId is reported, and only when a callback was
        // given.
        RequestResultCallback resultCallback = this.callback;
        if (resultCallback != null) {
            resultCallback.onSuccess(this.requestId);
        }

    }

    @Override
    public final void handleServiceError(StatusErrorWithMessage error) {
        // The error detail is not passed on; the callback gets only the request id.
        RequestResultCallback resultCallback = this.callback;
        if (resultCallback != null) {
            resultCallback.onFailure(this.requestId);
        }

    }

    @Override
    public final MslClientRequest buildMslRequest(byte[] bytes, Map headers, String partner, CredentialSource credentialSource) throws MalformedURLException {
        MslSession sender = this.mslStore;
        List emptyList = Collections.emptyList();
        // This cast throws ClassCastException if the session store is not a CertificateHolder.
        CertificateHolder session = (CertificateHolder) sender;
        MslCallExecutor reader = new DefaultMslCallExecutor(session);
        String endpointKey = LoggingEventsCLv2MslRequest.endpointKey;
        // The endpoint comes from the data store's client factory, which requires dataStore to be
        // a VolleyNetworkAgent. A malformed result makes the URL constructor throw
        // MalformedURLException.
        String endpointUrl = ((VolleyNetworkAgent) this.dataStore).clientFactory.buildEndpoint(endpointKey);
        URL url = new URL(endpointUrl);
        MslCall result = new MslCall();
        MslRequestParams call = new MslRequestParams(session.getRequestConfig(), session.getConnectionConfig(), url, headers, NullResponse.INSTANCE, emptyList);
        result.setParams(call);
        // The message context gets the body bytes, the partner and the credential source. It also
        // gets a flag that is true exactly when a credential source is present, and a constant
        // true.
        result.setPendingResult(session.getRequestDispatcher().dispatch(session.getMslContext(), session.createMessageContext(bytes, partner, credentialSource, credentialSource != null, true), call));
        try {
            // execute runs synchronously, and the response's body and headers go into the returned
            // MslClientRequest.
            CacheResponse response = reader.execute(result);
            return new MslClientRequest(response.body, response.headers);
        } finally {
            // Runs even when execute throws, so the call's resources are released on every path.
            MslCallUtils.release(result);
        }
    }

    @Override
    public final Request.Priority k() {
        return Request.Priority.a;
    }

    @Override
    public final Object m() {
        // Always returns the shared NullResponse instance.
        return NullResponse.INSTANCE;
    }

    @Override
    public final Map buildRequestHeaders() {
        // Adds to the map from the superclass. The fixed header goes in first, so an extraParams
        // entry with the same key replaces it.
        Map headers = super.buildRequestHeaders();
        headers.put(headerNameXsi, headerValueXslib);
        Map params = this.extraParams;
        if (params != null && !params.isEmpty()) {
            Iterator iterator = this.extraParams.keySet().iterator();

            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                // Each value is cast to String, so a non-String value throws ClassCastException.
                headers.put(key, (String) this.extraParams.get(key));
            }
        }

        return headers;
    }

    @Override
    public final void prepareRequest() {
    }

    @Override
    public final String getPostBody() {
        // The string stored as requestPath is sent as the body.
        return this.requestPath;
    }

    @Override
    public final void parseBody(byte[] responseBytes) {
        // The response string is built only when logging is on. new String uses the platform
        // default charset.
        if (Log.enabled) {
            String response = new String(responseBytes);
            String message = responseLogPrefix.concat(response);
            Log.verbose(logTag, message);
        }
    }

    public final String getProduct() {
        // Returns the same value that buildRequestHeaders sends as the fixed header value.
        return headerValueXslib;
    }
}
