/*
 * Base class for HTTPS Volley requests that turns raw network responses into results, builds the
 * request headers and reports failures. Parsing runs through a(NetworkResponse), which stores
 * cookie values from a response header, checks an error header and hands the decoded body to the
 * subclass's parseBody. Volley then delivers either a(Object), which forwards to onSuccess, or
 * a(VolleyError), which logs an ErrorOccurred event before calling handleError. Each f() call
 * refreshes the shared headers map, and setRedirectUrl updates the url and urlHash that p() and
 * o() report.
 */
package com.netflix.mediaclient.service.webclient.volley;

import android.content.Context;
import android.os.SystemClock;

import app.access.SystemClock2;
import app.storage.CookieUtils;

import com.netflix.android.volley.NetworkResponse;
import com.netflix.android.volley.Request;
import com.netflix.android.volley.Response;
import com.netflix.android.volley.VolleyError;
import com.netflix.android.volley.toolbox.HttpHeaderParser;
import com.netflix.cl.Logger;
import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.event.discrete.game.ErrorOccurred;
import com.netflix.cl.model.game.ErrorType;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.NetflixPlatformProvider;
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.servicemgr.NetflixDataRequest;
import com.netflix.mediaclient.util.CompanionHolder;
import com.netflix.mediaclient.util.AppPreferences;
import com.netflix.mediaclient.util.ConnectivityUtils;
import com.netflix.mediaclient.util.StringPair;

import app.lifecycle.StatusErrorWithMessage;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import app.config4.CryptoConstants;

import app.config5.ApiUrlBuilder;

import app.eventlog.AgentProvider;

import unnamed.StringTable;

/**
 * Subclasses supply body parsing through parseBody, success handling through onSuccess and failure
 * handling through handleError; handleResult is declared here but not called in this class.
 */
public abstract class HttpsVolleyRequest<T> extends Request<T> implements NetflixDataRequest {
    /**
     * Public mutable static that is only read and rewritten inside the branch in
     * a(NetworkResponse) taken when the error header is empty.
     */
    public static int decoderState = 3918;
    /**
     * These static strings stay null until initStrings runs, which the static initializer
     * guarantees before any instance exists.
     */
    static String deviceIdKey;
    static String errorPrefix;
    static String cookieHeaderKey;
    static String paramsLogPrefix;
    static String emptyResult;
    static String userIdKey;
    static String errorLogMessage;
    static String cookiePrefixB;
    static String serverErrorMessage;
    static String responseBodyPrefix;
    static String timestampKey;
    static String errorHeaderName;
    static String cookieNameA;
    static String retryCountKey;
    static String logTag;
    static String cookiePrefixA;
    static String cookieNameB;
    static String cookieSeparator;
    static String setCookieHeaderKey;
    static String logMessage;
    static String serverErrorCode;
    public DeviceAuthAgent deviceAuthAgent;
    public AgentProvider dataAgent;
    public final Context context;
    /**
     * One map per request; each f() call overwrites the same keys, so entries persist and are
     * reused across calls.
     */
    public final HashMap headers = new HashMap(1);
    public String url;
    public int urlHash;
    public UserAgent userAgent;

    public abstract void handleResult(ApiUrlBuilder apiUrlBuilder);

    public abstract void onSuccess(Object obj);

    public abstract void parseBody(String str);

    static {
        // Runs before first use of the class, so every static string is filled by the time a
        // request is built.
        initStrings(false);
    }

    public HttpsVolleyRequest(Context context) {
        super(1);
        t();
        this.context = context;
        SystemClock2.instance.start();
    }

    // Decodes the string constants used by this class.
    public static void initStrings(boolean after) {
        // With true, the recursive call performs the same assignments, and the lines below then
        // repeat them, so the final values match a call with false.
        if (after) {
            initStrings(false);
        }
        logTag = ParseException.decode("");
        logMessage = ParseException.decode("");
        errorHeaderName = ParseException.decode("");
        paramsLogPrefix = ParseException.decode("");
        userIdKey = ParseException.decode("");
        timestampKey = ParseException.decode("");
        serverErrorCode = ParseException.decode("");
        responseBodyPrefix = ParseException.decode("");
        retryCountKey = ParseException.decode("");
        emptyResult = ParseException.decode("");
        errorLogMessage = ParseException.decode("");
        cookieSeparator = ParseException.decode("");
        cookieNameA = ParseException.decode("");
        cookiePrefixA = ParseException.decode("");
        setCookieHeaderKey = ParseException.decode("");
        cookiePrefixB = ParseException.decode("");
        deviceIdKey = ParseException.decode("");
        errorPrefix = ParseException.decode("");
        serverErrorMessage = ParseException.decode("");
        cookieHeaderKey = ParseException.decode("");
        cookieNameB = ParseException.decode("");
    }

    @Override
    public final Response a(NetworkResponse response) {
        Log.debugFormat(logTag, logMessage, new Object[]{response.a});
        // The header value is looked up once and searched for both cookie names.
        String header = (String) response.c.get(setCookieHeaderKey);
        String fetchedCookieA = CookieUtils.findCookieValue(cookieNameA, header);
        String fetchedCookieB = CookieUtils.findCookieValue(cookieNameB, header);
        // Each cookie value is handed to CookieUtils only when non-empty, so a missing cookie
        // leaves stored cookies as they were.
        if (!ConnectivityUtils.isNullOrEmpty(fetchedCookieA)) {
            CookieUtils.flushCookieStore(fetchedCookieA);
        }
        if (!ConnectivityUtils.isNullOrEmpty(fetchedCookieB)) {
            CookieUtils.flushCookies(fetchedCookieB);
        }
        Map map = response.c;
        if (map != null) {
            // An empty error header falls through to body parsing. A non-empty one is logged, and
            // only a value equal to serverErrorCode, ignoring case, ends parsing early with an
            // error.
            String errorResponse = (String) map.get(errorHeaderName);
            if (ConnectivityUtils.isNullOrEmpty(errorResponse)) {
                // Opaque-predicate loop, entered only when decoderState is at most 3917.
                if (decoderState <= 3917) {
                    while (true) {
                        int i = decoderState;
                        int i2 = i + 52;
                        if (i2 != 43) {
                            if (i2 == 238) {
                                decoderState = (decoderState >> 109) ^ 0x09e6;
                                decoderState >>= 116;
                                decoderState ^= 4166;
                            } else if (i2 == 343) {
                                decoderState ^= 4166;
                            }
                        } else {
                            decoderState = (i * 125) >> 54;
                            decoderState = (decoderState >> 109) ^ 0x09e6;
                            decoderState >>= 116;
                            decoderState ^= 4166;
                        }
                    }
                }
            } else {
                if (Log.enabled) {
                    String logMsg = errorPrefix + errorResponse;
                    Log.warn(logTag, logMsg);
                }
                if (serverErrorCode.equalsIgnoreCase(errorResponse)) {
                    Log.error(logTag, serverErrorMessage);
                    // ParseException is a VolleyError here, so it can be wrapped directly in an
                    // error Response.
                    VolleyError volleyError = new ParseException(serverErrorMessage);
                    return new Response(volleyError);
                }
            }
        }
        String data = null;
        try {
            // The charset comes from the response headers; if it is unsupported, the body is
            // decoded with the platform default charset instead.
            data = new String(response.b, HttpHeaderParser.parseCharset(response.c));
        } catch (UnsupportedEncodingException e) {
            data = new String(response.b);
        }
        try {
            // Any exception thrown by the subclass parser becomes an error Response rather than
            // escaping to Volley.
            parseBody(data);
        } catch (Exception e2) {
            // VolleyError subtypes, such as ParseException, pass through unchanged so their type
            // survives; other exceptions are wrapped.
            if (e2 instanceof VolleyError) {
                return new Response<>((VolleyError) e2);
            }
            VolleyError volleyError2 = new VolleyError(e2);
            return new Response<>(volleyError2);
        }
        // The success result is always the emptyResult constant with no cache entry, whatever the
        // body contained.
        return new Response<>(emptyResult, null);
    }

    @Override
    public final void a(Object result) {
        SystemClock.elapsedRealtime();
        onSuccess(result);
    }

    @Override
    public final void a(VolleyError e) {
        String str = e.getMessage();
        Log.warnFormat(logTag, errorLogMessage, new Object[]{str});
        SystemClock.elapsedRealtime();
        // The network response is null when the error carries no response, so the body is logged
        // only when one exists.
        NetworkResponse response = e.a;
        if (response != null) {
            byte[] text = response.b;
            // The body is decoded with the platform default charset, not the header charset used
            // in a(NetworkResponse).
            String content = new String(text);
            String debugMsg = responseBodyPrefix + content;
            Log.debug(logTag, debugMsg);
        }
        // The status code and name reported below both come from this conversion of the Volley
        // error.
        StatusErrorWithMessage statusError = StringPair.toStatusError(e);
        Logger logger = Logger.INSTANCE;
        ErrorType network = ErrorType.network;
        String code = String.valueOf(statusError.status.value);
        String name = statusError.status.name();
        Throwable cause = e.getCause();
        String string;
        // The details text is the cause's full stack trace when there is a cause; otherwise it is
        // the error message, which may be null.
        if (cause != null) {
            StringWriter writer = new StringWriter();
            cause.printStackTrace(new PrintWriter(writer));
            string = writer.toString();
        } else {
            string = e.getMessage();
        }
        ErrorDetails errorDetails = new ErrorDetails(code, name, null, string, null);
        NetflixPlatformProvider netflixPlatformProvider = NetflixPlatformProvider.INSTANCE;
        String gamePlaySessionId = netflixPlatformProvider.getGamePlaySessionId();
        // The event is tagged as a network error and carries the current game play session id.
        ErrorOccurred errorOccurred = new ErrorOccurred(null, network, errorDetails, gamePlaySessionId);
        logger.logEvent(errorOccurred);
        // The subclass callback runs only after the error event has been logged.
        handleError(statusError);
    }

    public abstract void handleError(StatusErrorWithMessage statusErrorWithMessage);

    @Override
    public final void setRedirectUrl(String redirectedUrl) {
        // The stored hash is taken from redirectedUrl alone, not from the combined url returned by
        // a(url, redirectedUrl).
        this.url = a(this.url, redirectedUrl);
        this.urlHash = redirectedUrl.hashCode();
    }

    @Override
    public Map f() {
        String http2Response;
        String deviceId;
        // Each cookie value found is appended as prefix, value and separator, so with both present
        // the header reads prefixA valueA separator prefixB valueB separator. With neither
        // present, an empty string is still stored.
        StringBuilder requestCookies = new StringBuilder();
        String sessionCookie = CookieUtils.getCookie();
        String fetchedCookieA2 = CookieUtils.findCookieValue(cookieNameA, sessionCookie);
        if (!ConnectivityUtils.isNullOrEmpty(fetchedCookieA2)) {
            requestCookies.append(cookiePrefixA).append(fetchedCookieA2);
            requestCookies.append(cookieSeparator);
        }
        // The stored cookie string is fetched again before the second name is looked up.
        sessionCookie = CookieUtils.getCookie();
        fetchedCookieA2 = CookieUtils.findCookieValue(cookieNameB, sessionCookie);
        if (!ConnectivityUtils.isNullOrEmpty(fetchedCookieA2)) {
            requestCookies.append(cookiePrefixB).append(fetchedCookieA2);
            requestCookies.append(cookieSeparator);
        }
        String str = requestCookies.toString();
        this.headers.put(cookieHeaderKey, str);
        // When l is set, the header value is l.b() plus one, so a b() of 0 gives "1"; otherwise a
        // fixed StringTable entry is used.
        if (this.l != null) {
            HashMap hashMap = this.headers;
            String valueOf = Integer.valueOf(this.l.b() + 1).toString();
            hashMap.put(retryCountKey, valueOf);
        } else {
            this.headers.put(retryCountKey, StringTable.lookup(3706));
        }
        CompanionHolder.addDefaultHeaders(this.context, this.headers);
        UserAgent userAgent = this.userAgent;
        // Without a userAgent, the language argument passed on is null.
        if (userAgent != null) {
            http2Response = userAgent.getCurrentAppLanguage();
        } else {
            http2Response = null;
        }
        CompanionHolder.addLanguageHeader(this.context, this.headers, CryptoConstants.transformation, http2Response);
        HashMap hashMap2 = this.headers;
        DeviceAuthAgent deviceAuthAgent = this.deviceAuthAgent;
        // The id from the device auth builder is used only when the agent, its builder and the
        // builder's token are all non-null; otherwise the id saved under deviceIdKey is read,
        // defaulting to null.
        if (deviceAuthAgent != null && deviceAuthAgent.getDeviceIdBuilder() != null && this.deviceAuthAgent.getDeviceIdBuilder().token != null) {
            deviceId = this.deviceAuthAgent.getDeviceIdBuilder().uniqueId;
        } else {
            deviceId = AppPreferences.getString(this.context, deviceIdKey, null);
        }
        // The id header is added only when an id was found, so an earlier value stays in the map
        // if a later call finds none.
        if (!ConnectivityUtils.isNullOrEmpty(deviceId)) {
            String logHash = "" + deviceId;
            hashMap2.put(userIdKey, logHash);
        }
        // Milliseconds since the epoch, refreshed on every call.
        this.headers.put(timestampKey, Long.toString(System.currentTimeMillis()));
        if (Log.enabled) {
            String content = paramsLogPrefix + this.headers;
            Log.verbose(logTag, content);
        }
        // The live map is returned, so later changes to headers show through to whoever holds it.
        return this.headers;
    }

    @Override
    public Request.Priority k() {
        // Every request of this type reports the same fixed priority.
        return Request.Priority.c;
    }

    @Override
    public final int o() {
        // Zero until setRedirectUrl assigns a hash.
        return this.urlHash;
    }

    @Override
    public final String p() {
        // Reports url as last assigned, including any change made by setRedirectUrl.
        return this.url;
    }
}
