package com.netflix.mediaclient.service.logging.client.volley;

import app.volley.VolleyNetworkAgent;

import app.client.HttpCall;
import client.HttpResponse;
import client.MslResponseReader;
import app.client.ResponseReader;

import com.netflix.android.volley.Request;
import com.netflix.mediaclient.Log;

import credentials.CredentialSource;

import network.dispatch.NullResponse;

import app.eventlog.SendResultCallback;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.lifecycle.StatusErrorWithMessage;

import app.keystore.api.MslSessionBase;
import app.keystore.api.RequestConfig;
import app.keystore.api.RequestConfigBuilder;
import app.keystore.api.RequestResult;
import app.keystore.api.RequestSender;

import app.request.RequestResultCallback;

import app.context3.MslSessionManager;

import util.RequestCleanup;

class LoggingEventsCLv2MslRequest extends ClientLoggingMslRequest<String> {
    static String endpointKey;
    static String responseLogPrefix;
    static String constructionMessage;
    static String headerNameXsi;
    static String headerValueXslib;
    static String logTag;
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
        Log.debug(logTag, constructionMessage);
        this.callback = callback;
        this.requestId = requestId;
        this.requestPath = requestPath;
        this.extraParams = extraParams;
        this.buildRequestHeaders();
    }

    @Override
    public final void handleResponse(Object response) {
        RequestResultCallback resultCallback = this.callback;
        if (resultCallback != null) {
            resultCallback.onSuccess(this.requestId);
        }

    }

    @Override
    public final void handleError(StatusErrorWithMessage error) {
        RequestResultCallback resultCallback = this.callback;
        if (resultCallback != null) {
            resultCallback.onFailure(this.requestId);
        }

    }

    @Override
    public final HttpResponse createRequest(byte[] bytes, Map headers, String partner, CredentialSource credentialSource) throws MalformedURLException {
        RequestSender sender = this.mslStore;
        List emptyList = Collections.emptyList();
        MslSessionBase session = (MslSessionBase) sender;
        ResponseReader reader = new MslResponseReader(session);
        Boolean flag = Boolean.FALSE;
        String endpointKey = LoggingEventsCLv2MslRequest.endpointKey;
        String endpointUrl = ((VolleyNetworkAgent) ((MslSessionManager) session.eventDispatcher).urlBuilder.agent).clientFactory.lookup(endpointKey);
        URL url = new URL(endpointUrl);
        RequestConfig config = new RequestConfigBuilder().credentialSource(credentialSource).session(session).body(bytes).partner(partner).retryable(flag).options(session.requestOptions).encrypted(true).integrityProtected(true).build();
        RequestResult result = new RequestResult();
        HttpCall call = result.httpCall = new HttpCall(session.eventDispatcher, session.connectionFactory, url, headers, null, emptyList);
        result.pendingResponse = session.transport.send(session.mslContext, config, call);
        try {
            return reader.read(result);
        } finally {
            RequestCleanup.release(result);
        }
    }

    @Override
    public final Request.Priority k() {
        return Request.Priority.a;
    }

    @Override
    public final Object m() {
        return NullResponse.INSTANCE;
    }

    @Override
    public final Map buildRequestHeaders() {
        Map headers = super.buildRequestHeaders();
        headers.put(headerNameXsi, headerValueXslib);
        Map params = this.extraParams;
        if (params != null && !params.isEmpty()) {
            Iterator iterator = this.extraParams.keySet().iterator();

            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                headers.put(key, (String) this.extraParams.get(key));
            }
        }

        return headers;
    }

    @Override
    public final void onRequestStarted() {
    }

    @Override
    public final String getPostBody() {
        return this.requestPath;
    }

    @Override
    public final void logResponseBytes(byte[] responseBytes) {
        if (Log.enabled) {
            String response = new String(responseBytes);
            String message = responseLogPrefix.concat(response);
            Log.verbose(logTag, message);
        }
    }

    @Override
    public final String getProduct() {
        return headerValueXslib;
    }
}
