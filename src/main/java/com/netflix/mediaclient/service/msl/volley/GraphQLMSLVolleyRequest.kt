/*
 * Builds a GraphQL query, sends it through an MSL session inside the Volley request pipeline, and
 * turns the raw reply into a typed Volley response. Subclasses supply the query text and the body
 * parser. getPostBody wraps the query in a one-field JSON object, buildRequestHeaders adds two
 * fixed headers around a hook, and sendRequest packs the body, headers and user credentials into
 * an MslCall run by an executor. On the way back, parseNetworkResponse logs header values, wraps
 * the reply in ResponseData and hands it to parseResponseData, which checks the status, times the
 * parse and turns failures into VolleyError.
 */
package com.netflix.mediaclient.service.msl.volley

import android.os.SystemClock
import com.netflix.android.volley.NetworkResponse
import com.netflix.android.volley.Response
import com.netflix.android.volley.VolleyError
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry
import com.netflix.mediaclient.service.webclient.volley.ParseException
import com.netflix.mediaclient.service.webclient.volley.ParsingException
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import com.netflix.mediaclient.util.ConnectivityUtils
import com.netflix.msl.MslErrorException
import com.netflix.msl.MslException
import app.context3.ServerUrlBuilder
import credential.CredentialSource
import network.dispatch.NullResponse
import java.io.IOException
import java.net.URL
import java.nio.charset.StandardCharsets
import java.util.Collections
import mslagent.MslCall
import mslagent.MslSession
import app.msl.CertificateHolder
import app.keystore.api.ResponseData
import mslcall.CacheResponse
import mslcall.DefaultMslCallExecutor
import mslcall.MslCallExecutor
import mslcall.MslRequestParams
import mslmessage.MslRequestContext
import msl.crypto.KeyValueRequest
import mslutil.MslCallUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * Subclasses must implement getQuery and parseResponse; the final overrides fix parsing, header
 * building and URL setup, so subclasses customize only through the open hooks.
 */
abstract class GraphQLMSLVolleyRequest<T> : MSLVolleyRequest<T>() {

    /**
     * The returned text becomes the single value of the JSON body built by getPostBody.
     */
    abstract fun getQuery(): String

    /**
     * Called by buildRequestHeaders between the two fixed headers; it receives no map, so an
     * override can only change its own state. The default does nothing.
     */
    open fun prepareHeaders() {}

    /**
     * Passed as the last argument to createMessageContext in sendRequest; the default is false.
     */
    open fun messageContextFlag(): Boolean = false

    /**
     * super runs first, then header values are logged and checked, and only then is the body
     * parsed; each failure is returned as an error Response instead of being thrown.
     */
    final override fun parseNetworkResponse(response: NetworkResponse): Response<T> {
        super.parseNetworkResponse(response)
        val headers = response.headers
        if (headers != null) {
            val timestamp = headers[timestampHeaderKey]
            val time = response.headers[timeHeaderKey]
            // Overwritten by every response that has headers; left unchanged when headers are
            // null.
            cachedString = response.headers[sessionHeaderKey]
            // The guard avoids building the concatenated message when logging is off.
            if (Log.enabled) {
                val message = headerLogPrefix + timestamp + logSeparator + time + sessionSeparator + cachedString
                Log.debug(graphQlTag, message)
            }
            // A non-numeric value is only logged, and parsing goes on either way.
            if (!ConnectivityUtils.isEmpty(time)) {
                try {
                    java.lang.Long.parseLong(time)
                } catch (th: Throwable) {
                    Log.errorThrowable(graphQlTag, headerParseError, th)
                }
            }
            if (!ConnectivityUtils.isEmpty(timestamp)) {
                try {
                    java.lang.Long.parseLong(timestamp)
                } catch (th2: Throwable) {
                    Log.errorThrowable(graphQlTag, timestampParseError, th2)
                }
            }
        } else {
            Log.warn(graphQlTag, noHeadersMessage)
        }
        val data = response.data
        if (data != null) {
            val length = data.size
        }
        val httpResponseData: ResponseData
        try {
            Log.debug(graphQlTag, parseStartMessage)
            // Any throw while wrapping the reply becomes a ParseException response, so Volley sees
            // an error rather than a crash.
            httpResponseData = ResponseData(responseUrl, response.headers, response.statusCode, data)
        } catch (e4: Throwable) {
            Log.errorThrowable(graphQlTag, parseFailedMessage, e4)
            val e = ParseException(e4)
            return Response(e)
        }
        val parsed: Any?
        try {
            parsed = parseResponseData(httpResponseData)
            if (Log.enabled) {
                Log.debugFormat(graphQlTag, responseLogFormat, parsed)
            }
        } catch (e3: Exception) {
            // VolleyError subclasses such as StatusCodeError pass through with their type intact;
            // any other exception is wrapped in a plain VolleyError.
            if (e3 is VolleyError) {
                return Response(e3)
            }
            val e = VolleyError(e3)
            return Response(e)
        }
        if (parsed == null) {
            val e2 = ParseException(nullResponseMessage)
            return Response(e2)
        }
        // The value is the String returned by parseResponse; because of erasure the cast is not
        // checked here.
        @Suppress("UNCHECKED_CAST")
        return Response(parsed as T, null)
    }

    /**
     * Turns MSL failures into IOException so the caller's network error path handles them.
     * MslErrorException goes to handleMslError first; for other MslException, an IOException root
     * cause is rethrown as itself.
     */
    final override fun createMslRequest(headers: HashMap<String, String>): CacheResponse {
        try {
            return sendRequest(headers)
        } catch (e: MslErrorException) {
            handleMslError(e)
            throw IOException(e)
        } catch (e2: MslException) {
            Log.errorThrowable(graphQlTag, mslExceptionMessage, e2)
            val cause = e2.cause
            // With no cause, the exception itself is tested; otherwise the result of getRootCause
            // on the cause is used, and it must be non-null.
            val rootCause: Throwable = if (cause == null) e2 else MSLVolleyRequest.getRootCause(cause)!!
            if (rootCause is IOException) {
                throw rootCause
            }
            throw IOException(e2)
        }
    }

    /**
     * Runs checkStatusCode before parseResponse, so a bad status never reaches the subclass
     * parser.
     */
    @Throws(VolleyError::class)
    fun parseResponseData(responseData: ResponseData): Any {
        // cachedTimestamp holds the start time here and becomes the elapsed milliseconds below;
        // for example, a start of 10000 and an end of 10045 leave 45.
        cachedTimestamp = SystemClock.elapsedRealtime()
        val result: String?
        try {
            checkStatusCode(responseData)
            result = parseResponse(responseData.text)
        } catch (e: Exception) {
            // StatusCodeError is rethrown without logging, other VolleyErrors are logged and
            // rethrown unchanged, and all other exceptions are logged and wrapped.
            val z = e is StatusCodeError
            if (!z) {
                Log.logExceptionFormat(logTag, e, errorMessagePrefix + e.message)
            }
            if (z) {
                throw e
            }
            if (e is VolleyError) {
                throw e
            }
            throw VolleyError(e)
        }
        // Reached only on success; after an exception, cachedTimestamp still holds the start time.
        cachedTimestamp = SystemClock.elapsedRealtime() - cachedTimestamp
        if (Log.enabled) {
            Log.verbose(graphQlTag, elapsedLogPrefix + cachedTimestamp + elapsedLogSuffix + javaClass)
        }
        // The null check comes after timing, so a null parse is still timed before
        // ParsingException is thrown.
        if (result == null) {
            throw ParsingException()
        }
        return result
    }

    /**
     * Mutates the caller's map by adding the default headers, builds the MSL message context, and
     * runs one MslCall.
     */
    fun sendRequest(headers: HashMap<String, String>): CacheResponse {
        Log.debugFormat(graphQlTag, createRequestFormat, javaClass.simpleName)
        // mslStore must be set before this call, or the non-null assertion throws.
        val mslStore: MslSession = this.mslStore!!
        var headers2: Map<String, String>?
        try {
            headers2 = getHeaders()
        } catch (th: Throwable) {
            Log.errorThrowable(logTag, defaultHeadersError, th)
            headers2 = null
        }
        // putAll replaces caller entries that have the same key with the values from getHeaders.
        headers.putAll(headers2!!)
        val postBody = getPostBody()
        // 0 is Volley's GET code; any other method value is sent as POST.
        val methodName = if (method == 0) getMethod else postMethod
        val keyValueRequest = KeyValueRequest(path, methodName, headers, null, postBody)
        if (Log.enabled) {
            Log.debug(graphQlTag, urlLogPrefix + url)
            Log.debug(graphQlTag, requestLogPrefix + keyValueRequest)
        }
        // Without a registry the call is made with a null user ID and credential, and
        // hasCredential is false.
        val registry: MSLUserCredentialRegistry? = this.userCredentialRegistry
        val userId: String?
        val credential: CredentialSource?
        if (registry != null) {
            userId = registry.getUserId()
            credential = registry.getCredentials()
            if (Log.enabled) {
                Log.debug(graphQlTag, credentialLogPrefix + userId)
                // Only whether credentials are present is logged, never their content.
                Log.debug(graphQlTag, credentialsLogPrefix + (credential != null))
            }
        } else {
            userId = null
            credential = null
        }
        val requestUrl = this.url
        // The body from getPostBody is at least "{}", so this check trips only for an override
        // that returns an empty string.
        if (ConnectivityUtils.isEmpty(postBody)) {
            throw NullPointerException()
        }
        val bytes = postBody.toByteArray(StandardCharsets.UTF_8)
        val hasCredential: Boolean = credential != null
        val endpointType = getEndpointType()
        val extras = Collections.emptyList<Any>()
        val flag = messageContextFlag()
        // The session must also be a CertificateHolder, or the cast throws ClassCastException.
        val session = mslStore as CertificateHolder
        val executor: MslCallExecutor = DefaultMslCallExecutor(session)
        // The endpoint URL comes from the endpoint type together with the URL set by initUrl.
        val endpoint: URL = session.buildUrl(endpointType, requestUrl)
        val messageContext: MslRequestContext = session.createMessageContext(bytes, userId, credential, hasCredential, flag)
        val call = MslCall()
        val params = MslRequestParams(session.requestConfig, session.connectionConfig, endpoint, headers, endpointType, extras)
        call.params = params
        // Params are set on the call before dispatch starts, so the executor sees both the params
        // and the pending result.
        call.pendingResult = session.requestDispatcher.dispatch(session.mslContext, messageContext, params)
        // The finally block releases the call whether execute returns or throws.
        try {
            return executor.execute(call)
        } finally {
            MslCallUtils.release(call)
        }
    }

    /**
     * Returning null makes parseResponseData throw ParsingException.
     */
    abstract fun parseResponse(body: String?): String?

    override fun getEndpointType(): Any = NullResponse.DEFAULT

    /**
     * Order is first fixed header, then the hook, then the second fixed header; super must return
     * a non-null map.
     */
    final override fun buildRequestHeaders(): MutableMap<String, String> {
        val headers = super.buildRequestHeaders()!!
        headers[firstHeaderKey] = firstHeaderValue
        prepareHeaders()
        headers[secondHeaderKey] = secondHeaderValue
        return headers
    }

    /**
     * For a query text q, the body is a JSON object with q under the key parameterName. A
     * JSONException is only logged, and the body is then "{}".
     */
    override fun getPostBody(): String {
        val query = getQuery()
        Log.debugFormat(graphQlTag, bodyLogFormat, query)
        val str = JSONObject()
        try {
            str.put(parameterName, query)
        } catch (e: JSONException) {
            Log.errorThrowable(graphQlTag, jsonErrorMessage, e)
        }
        return str.toString()
    }

    /**
     * The base URL comes from dataStore through ServerUrlBuilder and is passed on in string form.
     */
    final override fun initUrl() {
        initUrl(ServerUrlBuilder(dataStore).buildUrl().toExternalForm())
    }

    /**
     * Shared constants for keys, header values, method names and log text, used by every instance.
     */
    companion object {

        internal lateinit var sessionHeaderKey: String
        internal lateinit var errorMessagePrefix: String
        internal lateinit var noHeadersMessage: String
        internal lateinit var exceptionParamName: String
        internal lateinit var sessionSeparator: String
        internal lateinit var nullResponseMessage: String
        internal lateinit var timestampHeaderKey: String
        internal lateinit var createRequestFormat: String
        internal lateinit var jsonErrorMessage: String
        internal lateinit var urlLogPrefix: String
        internal lateinit var responseLogFormat: String
        internal lateinit var timeHeaderKey: String
        internal lateinit var requestLogPrefix: String
        internal lateinit var responseUrl: String
        internal lateinit var parseFailedMessage: String
        internal lateinit var logSeparator: String
        internal lateinit var defaultHeadersError: String
        internal lateinit var getMethod: String
        internal lateinit var firstHeaderValue: String
        internal lateinit var secondHeaderKey: String
        internal lateinit var postMethod: String
        internal lateinit var secondHeaderValue: String
        internal lateinit var firstHeaderKey: String
        internal lateinit var graphQlTag: String
        internal lateinit var credentialsLogPrefix: String
        internal lateinit var bodyLogFormat: String
        internal lateinit var timestampParseError: String
        internal lateinit var elapsedLogPrefix: String
        internal lateinit var headerParseError: String
        internal lateinit var parameterName: String
        internal lateinit var logTag: String
        internal lateinit var headerLogPrefix: String
        internal lateinit var elapsedLogSuffix: String
        internal lateinit var parseStartMessage: String
        internal lateinit var credentialLogPrefix: String
        internal lateinit var mslExceptionMessage: String

        init {
            StringDecoder.seed = 2873
            initStrings(false)
        }

        /**
         * Assigns each companion field; with repeat true it runs the assignments once through the
         * recursive call and then again.
         */
        @JvmStatic
        fun initStrings(repeat: Boolean) {
            if (repeat) {
                initStrings(false)
            }
            logTag = StringDecoder.decode("")
            headerLogPrefix = StringDecoder.decode("")
            parseFailedMessage = StringDecoder.decode("")
            urlLogPrefix = StringDecoder.decode("")
            createRequestFormat = StringDecoder.decode("")
            exceptionParamName = StringDecoder.decode("")
            nullResponseMessage = StringDecoder.decode("")
            jsonErrorMessage = StringDecoder.decode("")
            errorMessagePrefix = StringDecoder.decode("")
            postMethod = StringDecoder.decode("")
            responseLogFormat = StringDecoder.decode("")
            sessionHeaderKey = StringDecoder.decode("")
            noHeadersMessage = StringDecoder.decode("")
            elapsedLogPrefix = StringDecoder.decode("")
            elapsedLogSuffix = StringDecoder.decode("")
            getMethod = StringDecoder.decode("")
            secondHeaderValue = StringDecoder.decode("")
            logSeparator = StringDecoder.decode("")
            parameterName = StringDecoder.decode("")
            timestampParseError = StringDecoder.decode("")
            sessionSeparator = StringDecoder.decode("")
            timeHeaderKey = StringDecoder.decode("")
            credentialLogPrefix = StringDecoder.decode("")
            responseUrl = StringDecoder.decode("")
            parseStartMessage = StringDecoder.decode("")
            defaultHeadersError = StringDecoder.decode("")
            graphQlTag = StringDecoder.decode("")
            bodyLogFormat = StringDecoder.decode("")
            timestampHeaderKey = StringDecoder.decode("")
            credentialsLogPrefix = StringDecoder.decode("")
            requestLogPrefix = StringDecoder.decode("")
            secondHeaderKey = StringDecoder.decode("")
            firstHeaderKey = StringDecoder.decode("")
            mslExceptionMessage = StringDecoder.decode("")
            firstHeaderValue = StringDecoder.decode("")
            headerParseError = StringDecoder.decode("")
        }
    }
}
