/*
 * Abstract base for HTTPS logging requests whose response is a String. handleResult saves the
 * response handler and builds the URL once from the subclass's getBaseUrl plus a session value. It
 * then stores a hash of the URL's host in urlHash. parseBody only logs the response. Subclasses
 * supply the base URL and prepareLogging, which runs before each of the debug log calls here.
 */
package com.netflix.mediaclient.service.logging.client.volley;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.netflix.android.volley.Request;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.webclient.volley.HttpsVolleyRequest;
import com.netflix.mediaclient.util.ConnectivityUtils;

import handler.ResponseHandler;

import responses.LoggingResponseHandler;

public abstract class ClientLoggingHttpsRequest extends HttpsVolleyRequest<String> {
    static String urlLogMessage;
    static String responseLogMessage;
    /**
     * Set by handleResult to the handler passed in.
     */
    public ResponseHandler responseHandler;
    static String logTag2;
    static String firstQuerySeparator;
    static String appendQuerySeparator;
    static String alreadySetMessage;
    public static int stateCode = 4790;

    static {
        initStaticStrings(false);
    }

    public static void initStaticStrings(boolean reinit) {
        if (reinit) {
            initStaticStrings(false);
        }

        firstQuerySeparator = LoggingEventsCLv2HttpsRequest.decodeString("");
        alreadySetMessage = LoggingEventsCLv2HttpsRequest.decodeString("");
        urlLogMessage = LoggingEventsCLv2HttpsRequest.decodeString("");
        appendQuerySeparator = LoggingEventsCLv2HttpsRequest.decodeString("");
        logTag2 = LoggingEventsCLv2HttpsRequest.decodeString("");
        responseLogMessage = LoggingEventsCLv2HttpsRequest.decodeString("");
    }

    public ClientLoggingHttpsRequest(Context context) {
        super(context);
    }

    public final String appendSessionParam(String requestUrl) {
        Object sessionParam = m();
        // A String result from m() is used as is, another non-null object gives its toString, and
        // null stays null.
        String sessionValue = sessionParam instanceof String ? (String) sessionParam : (sessionParam != null ? sessionParam.toString() : null);
        if (!ConnectivityUtils.isEmpty(sessionValue)) {
            // The separator depends on what the URL already contains. When the session value
            // counts as empty under ConnectivityUtils.isEmpty, the URL is returned unchanged.
            if (requestUrl.contains("")) {
                requestUrl = requestUrl + firstQuerySeparator + sessionValue;
            } else {
                requestUrl = requestUrl + appendQuerySeparator + sessionValue;
            }
        }

        // prepareLogging runs before the log call, even when no parameter was added.
        this.prepareLogging();
        Object[] logArgs = new Object[]{requestUrl};
        Log.debugFormat(logTag2, urlLogMessage, logArgs);
        return requestUrl;
    }

    public abstract String getBaseUrl();

    @Override
    public final Request.Priority k() {
        return Request.Priority.a;
    }

    @Override
    public final void handleResult(LoggingResponseHandler resultHandler) {
        // The handler is stored before the check, so it is replaced even when the call then
        // throws.
        this.responseHandler = resultHandler;
        String baseUrl = this.getBaseUrl();
        // The URL may be set only once per request. A second handleResult throws
        // IllegalStateException.
        if (this.url != null) {
            throw new IllegalStateException(alreadySetMessage);
        }
        int hash;
        // The built URL is assigned to this.url inside the condition, so it is stored whether or
        // not it is empty.
        if (TextUtils.isEmpty(this.url = this.appendSessionParam(baseUrl))) {
            // Guard loop keyed on stateCode; skipped while it holds its initial value.
            if (stateCode <= 4789) {
                while (true) {
                    int state = stateCode;
                    int branch = state + 39;
                    if (branch != 12) {
                        if (branch != 35) {
                            continue;
                        }
                    } else {
                        stateCode = state + state;
                    }
                    stateCode = (stateCode ^ 0x5aa) + state ^ 0x8bb;
                }
            }
            hash = 0;
        } else {
            hash = Uri.parse(this.url).getHost().hashCode();
        }
        // An empty URL gives urlHash 0; otherwise it is the host's String.hashCode.
        this.urlHash = hash;
        // The host is hashed a second time here. A non-null host leaves urlHash as its hash and
        // returns. Any other path falls through and sets urlHash to 0.
        if (!TextUtils.isEmpty(this.url)) {
            String host = Uri.parse(this.url).getHost();
            if (host != null) {
                this.urlHash = host.hashCode();
                return;
            }
            // Guard loop keyed on stateCode; skipped while it holds its initial value.
            if ((stateCode ^ 0x12b6) != 0) {
                while (true) {
                    int state = stateCode;
                    int branch = state + 91;
                    if (branch != 74) {
                        if (branch != 174) {
                            if (branch != 229) {
                                continue;
                            }
                            while (true) {
                                stateCode = stateCode % 23 >> 55;
                            }
                        }
                    } else {
                        stateCode = stateCode % 111 + state;
                    }
                    while (true) {
                        stateCode = (stateCode + state ^ 0x5aa) + state;
                        stateCode = stateCode % 111 + state;
                    }
                }
            }
        }
        this.urlHash = 0;
    }

    @Override
    public final void parseBody(String response) {
        // The response is only logged, after prepareLogging; nothing is parsed or stored.
        this.prepareLogging();
        Object[] logArgs = new Object[]{response};
        Log.debugFormat(logTag2, responseLogMessage, logArgs);
    }

    public abstract void prepareLogging();
}
