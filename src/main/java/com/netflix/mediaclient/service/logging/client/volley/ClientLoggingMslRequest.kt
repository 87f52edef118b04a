/*
 * Builds and parses client-logging requests that travel over MSL through the Volley request
 * machinery, leaving the body parsing, request preparation and MslClientRequest construction to
 * subclasses. On onUserReady the subclass prepares itself and the URL is set from the network
 * agent's client factory. When sending, createMslRequest collects headers, the post body and user
 * credentials and hands them to buildMslRequest, turning JSON and MSL failures into IOException.
 * When the reply arrives, parseNetworkResponse reads a few headers, stores one in cachedString,
 * and runs parseResponseBytes, which times parseBody through cachedTimestamp and yields the shared
 * marker value. All log text and header keys come from companion fields filled once when the
 * companion initialises.
 */
package com.netflix.mediaclient.service.logging.client.volley

import app.volley.VolleyNetworkAgent
import android.os.SystemClock
import client.MslClientRequest
import com.netflix.android.org.json.JSONException
import com.netflix.android.volley.NetworkResponse
import com.netflix.android.volley.Request
import com.netflix.android.volley.Response
import com.netflix.android.volley.VolleyError
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.msl.volley.MSLVolleyRequest
import com.netflix.mediaclient.service.webclient.volley.ParseException
import com.netflix.mediaclient.service.webclient.volley.ParsingException
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import com.netflix.mediaclient.util.ConnectivityUtils
import com.netflix.msl.MslErrorException
import com.netflix.msl.MslException
import credential.CredentialSource
import network.dispatch.NullResponse
import java.io.IOException
import java.net.MalformedURLException
import java.nio.charset.StandardCharsets

/**
 * Subclasses must implement parseBody, prepareRequest and buildMslRequest; the send and receive
 * paths here are final and call into them.
 */
abstract class ClientLoggingMslRequest<T> : MSLVolleyRequest<T>() {

    /**
     * The params map is only written to the debug log; buildMslRequest never receives it.
     */
    final override fun createMslRequest(params: HashMap<String, String>): MslClientRequest {
        try {
            var userId: String? = null
            // A failure to read the headers is only logged; the request is still built.
            val headerMap: Map<String, String>? = try {
                getHeaders()
            } catch (th: Throwable) {
                Log.errorThrowable(headersTag, headersErrorMessage, th)
                null
            }
            val postBody = getPostBody()
            // Volley's method code 0 is GET, and only then is the default query string fetched;
            // here it serves only the debug log.
            val queryString = if (method != 0) null else MSLVolleyRequest.getDefaultQueryString()
            if (Log.isEnabled()) {
                Log.debug(TAG, requestClassLogPrefix + javaClass.simpleName)
                Log.debug(TAG, StringBuilder(requestDescriptionLogPrefix).append(toString()).toString())
                Log.debug(TAG, StringBuilder(postBodyLogPrefix).append(postBody).toString())
                Log.debug(TAG, StringBuilder(queryStringLogPrefix).append(queryString).toString())
                Log.debug(TAG, StringBuilder(urlLogPrefix).append(url).toString())
                // An empty or unreadable header map logs a single "no headers" line instead of
                // per-key lines.
                if (headerMap != null && headerMap.size >= 1) {
                    for (key in headerMap.keys) {
                        Log.debug(TAG, headerLogPrefix + key + keyValueSeparator + headerMap[key])
                    }
                } else {
                    Log.debug(TAG, noHeadersMessage)
                }
                if (params.size < 1) {
                    Log.debug(TAG, noParamsMessage)
                } else {
                    for (key in params.keys) {
                        Log.debug(TAG, paramLogPrefix + key + keyValueSeparator + params[key])
                    }
                }
            }
            // Without a userCredentialRegistry, both userId and credentialSource reach
            // buildMslRequest as null.
            val credentialSource: CredentialSource?
            val credentialRegistry = userCredentialRegistry
            if (credentialRegistry != null) {
                userId = credentialRegistry.getUserId()
                credentialSource = credentialRegistry.getCredentials()
                if (Log.isEnabled()) {
                    Log.debug(TAG, userIdLogPrefix + userId)
                    Log.debug(TAG, credentialSourceLogPrefix + credentialSource)
                }
            } else {
                credentialSource = null
            }
            Log.debug(TAG, buildingRequestMessage)
            // postBody must be non-null; a null body raises NullPointerException, which none of
            // the catch clauses below convert to IOException.
            return buildMslRequest(postBody!!.toByteArray(StandardCharsets.UTF_8), getHeaders(), userId, credentialSource)
        } catch (e: JSONException) {
            Log.errorThrowable(TAG, jsonErrorMessage, e)
            throw IOException(e)
        } catch (e2: MslErrorException) {
            Log.errorThrowable(TAG, mslErrorMessage, e2)
            handleMslError(e2)
            throw IOException(e2)
        } catch (e3: MslException) {
            Log.errorThrowable(TAG, mslExceptionMessage, e3)
            throw IOException(e3)
        }
    }

    // Runs parseBody and, on success, returns a fixed non-null marker rather than a parsed object.
    @Throws(VolleyError::class)
    fun parseResponseBytes(bytes: ByteArray?): Any? {
        // cachedTimestamp holds the start time here and is turned into an elapsed duration once
        // parsing succeeds.
        cachedTimestamp = SystemClock.elapsedRealtime()
        try {
            parseBody(bytes)
        } catch (e: Exception) {
            // StatusCodeError skips the failure log; ParsingException and StatusCodeError are
            // rethrown unchanged, any other exception is wrapped, so a plain IllegalStateException
            // leaves as VolleyError(cause).
            val isStatusCodeError = e is StatusCodeError
            if (!isStatusCodeError) {
                Log.logExceptionFormat(TAG, e, StringBuilder(parseFailureMessagePrefix).append(e.message).toString())
            }
            if (e !is ParsingException && !isStatusCodeError) {
                throw VolleyError(e)
            }
            throw e as VolleyError
        }
        val result: Any? = emptyResult
        // Converts the start time to milliseconds spent parsing: a start of 1000 and an end of
        // 1250 leave 250 in cachedTimestamp.
        cachedTimestamp = SystemClock.elapsedRealtime() - cachedTimestamp
        if (Log.isEnabled()) {
            val message = StringBuilder(parseTimeLogPrefix).append(cachedTimestamp).append(parseTimeLogSuffix).append(javaClass).toString()
            Log.verbose(TAG, message)
        }
        return result
    }

    override fun getPriority(): Request.Priority {
        return Request.Priority.a
    }

    /**
     * Every request of this type returns the same tag object.
     */
    override fun getTag(): Any? {
        return NullResponse.REQUEST_TAG
    }

    /**
     * prepareRequest runs before the URL is built, so subclass setup is done before initUrl;
     * dataStore must be a VolleyNetworkAgent or the cast throws.
     */
    final override fun onUserReady() {
        val userAgent = (dataStore as VolleyNetworkAgent).clientFactory
        prepareRequest()
        initUrl(userAgent.buildEndpoint(endpointKey))
    }

    /**
     * Failures here decide the error type: ParsingException and StatusCodeError pass through
     * parseResponseBytes unchanged, anything else is wrapped in VolleyError.
     */
    abstract fun parseBody(bArr: ByteArray?)

    /**
     * Called from onUserReady, before the endpoint URL is set.
     */
    abstract fun prepareRequest()

    @Suppress("UNCHECKED_CAST")
    public final override fun parseNetworkResponse(response: NetworkResponse?): Response<T> {
        val responseHeaders = response?.headers
        if (response != null && responseHeaders != null) {
            // The first and second header values are only checked as numbers: a non-numeric value
            // is logged and otherwise ignored, while the third is kept in cachedString.
            val firstHeader = responseHeaders[firstHeaderKey]
            val secondHeader = response.headers[secondHeaderKey]
            cachedString = response.headers[cachedHeaderKey]
            if (Log.isEnabled()) {
                val message = StringBuilder(responseHeadersLogPrefix).append(firstHeader).append(secondHeaderLogLabel)
                    .append(secondHeader).append(cachedHeaderLogLabel).append(cachedString).toString()
                Log.debug(TAG, message)
            }
            if (!ConnectivityUtils.isNullOrEmpty(secondHeader)) {
                try {
                    secondHeader!!.toLong()
                } catch (th: Throwable) {
                    Log.errorThrowable(TAG, secondHeaderParseError, th)
                }
            }
            if (!ConnectivityUtils.isNullOrEmpty(firstHeader)) {
                try {
                    firstHeader!!.toLong()
                } catch (th2: Throwable) {
                    Log.errorThrowable(TAG, firstHeaderParseError, th2)
                }
            }
        } else {
            // A missing response or header map is only warned about; body parsing is still
            // attempted below.
            Log.warn(TAG, missingHeadersMessage)
        }
        if (response != null) {
            val bArr = response.data
            if (bArr != null) {
                val length = bArr.size
            }
        }
        val parsedResult: Any? = try {
            // A null response throws NullPointerException here, which the catch below wraps in a
            // VolleyError response.
            val parsed = parseResponseBytes(response!!.data)
            if (Log.isEnabled()) {
                // The body is logged only after parsing succeeds, so failed bodies never reach the
                // debug log.
                Log.debug(TAG, responseBodyLogPrefix + String(response.data))
            }
            parsed
        } catch (e: Exception) {
            // Errors already of type VolleyError are returned as they are; anything else is
            // wrapped first.
            if (e is VolleyError) {
                return Response<T>(e)
            }
            val volleyError = VolleyError(e)
            return Response<T>(volleyError)
        }
        if (parsedResult == null) {
            val parseException = ParseException(nullResultMessage)
            return Response<T>(parseException)
        }
        // The cast to T is unchecked because of erasure, so T must accept the marker String or a
        // ClassCastException appears where the result is used.
        return Response<T>(parsedResult as T, null)
    }

    @Throws(MalformedURLException::class)
    abstract fun buildMslRequest(bodyBytes: ByteArray, headers: Map<String, String>?, credentialsUserId: String?, credentialSource: CredentialSource?): MslClientRequest

    /**
     * Every field is lateinit, so reading one before initStrings has run throws
     * UninitializedPropertyAccessException; the init block below prevents that for normal class
     * loading.
     */
    companion object {
        lateinit var cachedHeaderKey: String
        lateinit var parseFailureMessagePrefix: String
        lateinit var missingHeadersMessage: String
        lateinit var exceptionParamName: String
        lateinit var cachedHeaderLogLabel: String
        lateinit var TAG: String
        lateinit var nullResultMessage: String
        lateinit var firstHeaderKey: String
        lateinit var urlLogPrefix: String
        lateinit var postBodyLogPrefix: String
        lateinit var emptyResult: String
        lateinit var requestDescriptionLogPrefix: String
        lateinit var secondHeaderKey: String
        lateinit var keyValueSeparator: String
        lateinit var mslErrorMessage: String
        lateinit var secondHeaderLogLabel: String
        lateinit var headersErrorMessage: String
        lateinit var noHeadersMessage: String
        lateinit var credentialSourceLogPrefix: String
        lateinit var requestClassLogPrefix: String
        lateinit var buildingRequestMessage: String
        lateinit var responseBodyLogPrefix: String
        lateinit var firstHeaderParseError: String
        lateinit var parseTimeLogPrefix: String
        lateinit var endpointKey: String
        lateinit var secondHeaderParseError: String
        lateinit var queryStringLogPrefix: String
        lateinit var headersTag: String
        lateinit var headerLogPrefix: String
        lateinit var responseHeadersLogPrefix: String
        lateinit var parseTimeLogSuffix: String
        lateinit var userIdLogPrefix: String
        lateinit var noParamsMessage: String
        lateinit var jsonErrorMessage: String
        lateinit var paramLogPrefix: String
        lateinit var mslExceptionMessage: String

        init {
            // Runs once, when the companion object is first initialised, before any request can
            // read these fields.
            initStrings(false)
        }

        // Decodes the log messages and header keys used by this request.
        @JvmStatic
        fun initStrings(reinitialize: Boolean) {
            // With true, the nested call assigns every field first and this call then assigns them
            // all again from the same calls.
            if (reinitialize) {
                initStrings(false)
            }
            emptyResult = LoggingEventsCLv2HttpsRequest.decodeString("")
            headersErrorMessage = LoggingEventsCLv2HttpsRequest.decodeString("")
            requestDescriptionLogPrefix = LoggingEventsCLv2HttpsRequest.decodeString("")
            secondHeaderLogLabel = LoggingEventsCLv2HttpsRequest.decodeString("")
            headersTag = LoggingEventsCLv2HttpsRequest.decodeString("")
            userIdLogPrefix = LoggingEventsCLv2HttpsRequest.decodeString("")
            mslErrorMessage = LoggingEventsCLv2HttpsRequest.decodeString("")
            firstHeaderKey = LoggingEventsCLv2HttpsRequest.decodeString("")
            missingHeadersMessage = LoggingEventsCLv2HttpsRequest.decodeString("")
            parseTimeLogSuffix = LoggingEventsCLv2HttpsRequest.decodeString("")
            parseFailureMessagePrefix = LoggingEventsCLv2HttpsRequest.decodeString("")
            TAG = LoggingEventsCLv2HttpsRequest.decodeString("")
            urlLogPrefix = LoggingEventsCLv2HttpsRequest.decodeString("")
            secondHeaderKey = LoggingEventsCLv2HttpsRequest.decodeString("")
            jsonErrorMessage = LoggingEventsCLv2HttpsRequest.decodeString("")
            parseTimeLogPrefix = LoggingEventsCLv2HttpsRequest.decodeString("")
            queryStringLogPrefix = LoggingEventsCLv2HttpsRequest.decodeString("")
            buildingRequestMessage = LoggingEventsCLv2HttpsRequest.decodeString("")
            firstHeaderParseError = LoggingEventsCLv2HttpsRequest.decodeString("")
            cachedHeaderLogLabel = LoggingEventsCLv2HttpsRequest.decodeString("")
            nullResultMessage = LoggingEventsCLv2HttpsRequest.decodeString("")
            exceptionParamName = LoggingEventsCLv2HttpsRequest.decodeString("")
            postBodyLogPrefix = LoggingEventsCLv2HttpsRequest.decodeString("")
            secondHeaderParseError = LoggingEventsCLv2HttpsRequest.decodeString("")
            requestClassLogPrefix = LoggingEventsCLv2HttpsRequest.decodeString("")
            noParamsMessage = LoggingEventsCLv2HttpsRequest.decodeString("")
            responseBodyLogPrefix = LoggingEventsCLv2HttpsRequest.decodeString("")
            keyValueSeparator = LoggingEventsCLv2HttpsRequest.decodeString("")
            paramLogPrefix = LoggingEventsCLv2HttpsRequest.decodeString("")
            endpointKey = LoggingEventsCLv2HttpsRequest.decodeString("")
            mslExceptionMessage = LoggingEventsCLv2HttpsRequest.decodeString("")
            cachedHeaderKey = LoggingEventsCLv2HttpsRequest.decodeString("")
            headerLogPrefix = LoggingEventsCLv2HttpsRequest.decodeString("")
            responseHeadersLogPrefix = LoggingEventsCLv2HttpsRequest.decodeString("")
            credentialSourceLogPrefix = LoggingEventsCLv2HttpsRequest.decodeString("")
            noHeadersMessage = LoggingEventsCLv2HttpsRequest.decodeString("")
        }
    }
}
