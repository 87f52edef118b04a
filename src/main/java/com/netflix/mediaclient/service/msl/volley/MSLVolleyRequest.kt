/*
 * Base class for MSL-backed Volley requests: it keeps one request's collaborators, URL, header map
 * and timing, and subclasses add handleResponse and handleServiceError. The URL is set once
 * through initUrl or replaced through e. Headers grow on the single map cached by f, which
 * buildRequestHeaders fills with id, cookies, common params, retry count and timestamp. Both
 * completion paths turn startTimeMillis into a duration before handing off to the subclass. b maps
 * failures to StatusCodeError, and handleMslError may start a logout. Header names, cookie names
 * and log strings are shared companion fields filled by initStrings.
 */
package com.netflix.mediaclient.service.msl.volley

import app.eventlog.AgentProvider
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import app.access.SystemClock2
import com.netflix.android.volley.AuthFailureError
import com.netflix.android.volley.NetworkResponse
import com.netflix.android.volley.Request
import com.netflix.android.volley.Response
import com.netflix.android.volley.ServerError
import com.netflix.android.volley.VolleyError
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.msl.MSLRequest
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import com.netflix.mediaclient.util.CompanionHolder
import com.netflix.mediaclient.util.ConnectivityUtils
import com.netflix.mediaclient.util.LoginStorage
import com.netflix.mediaclient.util.StringPair
import com.netflix.msl.MslErrorException
import app.storage.CookieUtils
import app.config4.CryptoConstants
import app.lifecycle.StatusErrorWithMessage
import app.volley.GraphQLServiceLocator
import app.context3.ComponentKey
import app.context3.MslDrmAgent
import msl.MslStatus
import app.request.RequestPayload
import mslagent.MslSession
import app.keystore.api.ResponseData
import unnamed.StringTable
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.URLEncoder
import java.net.UnknownHostException
import java.util.Collections
import java.util.HashMap
import java.util.UUID

abstract class MSLVolleyRequest<T> : Request<T>, MSLRequest {
    constructor() : super(1)
    
    /**
     * Collaborators are assigned from outside after construction. requestLogoutIfLoggedIn
     * dereferences userAgent and handler with !!, and the non-logout branch of handleMslError
     * casts errorMapper to MslDrmAgent, so those must be set, and of that type, before those paths
     * run.
     */
    @JvmField
    var mslStore: MslSession? = null
    @JvmField
    var userAgent: UserAgent? = null
    @JvmField
    var errorMapper: ComponentKey? = null
    @JvmField
    var handler: Handler? = null
    @JvmField
    var context: Context? = null
    @JvmField
    var dataStore: GraphQLServiceLocator? = null
    @JvmField
    var clientConfig: AgentProvider? = null
    @JvmField
    var userCredentialRegistry: MSLUserCredentialRegistry? = null
    @JvmField
    var deviceAuthAgent: DeviceAuthAgent? = null
    
    @JvmField
    var url: String? = null
    @JvmField
    var path: String? = null
    /**
     * Null until f first runs; from then on every call to f or buildRequestHeaders reads and
     * mutates this same map.
     */
    @JvmField
    var headers: MutableMap<String, String>? = null
    /**
     * Holds the host hash after initUrl, the hash of the whole URL after e, and 0 when the URL is
     * empty or has no host.
     */
    @JvmField
    var cacheKey: Int = 0
    /**
     * Random at construction, but buildRequestHeaders swaps in any differing id already present in
     * the header map, so the header and this field end up equal.
     */
    @JvmField
    var requestId: UUID
    /**
     * Holds a start point on the elapsed-realtime clock until a completion callback runs, and the
     * measured duration after that.
     */
    @JvmField
    var startTimeMillis: Long = 0L
    
    @JvmField
    var cachedString: String? = null
    @JvmField
    var cachedTimestamp: Long = 0L
    
    /**
     * Each instance gets its own id and start time at construction, before any URL or headers
     * exist.
     */
    init {
        t()
        this.requestId = UUID.randomUUID()
        val systemClock2 = SystemClock2.instance
        this.startTimeMillis = systemClock2.elapsedRealtime()
    }
    
    /**
     * Reads the header named by responseHeaderName from the response's header map. It takes the
     * session and secondary cookie values from it and passes each non-empty one to its CookieUtils
     * flush call. It always returns null.
     */
    override fun a(networkResponse: NetworkResponse): Response<T>? {
        val cookieHeaders = networkResponse.c
        val cookies = cookieHeaders[responseHeaderName] as String?
        val secondaryValue = CookieUtils.findCookieValue(secondaryCookieName, cookies)
        val sessionValue = CookieUtils.findCookieValue(sessionCookieName, cookies)
        
        if (!ConnectivityUtils.isEmpty(secondaryValue)) {
            CookieUtils.flushCookieStore(secondaryValue)
        }
        if (!ConnectivityUtils.isEmpty(sessionValue)) {
            CookieUtils.flushCookies(sessionValue)
        }
        return null
    }
    
    // no request of the tree builds its payload from parameters
    open fun buildPayload(params: HashMap<*, *>): RequestPayload? = null
    
    /**
     * Failure path. It logs the message and any response body, and turns startTimeMillis into
     * elapsed time. It then converts the error with StringPair.toStatusError and reports a network
     * ErrorOccurred event carrying the status value, status name and stack trace. Last, it hands
     * the converted error to handleServiceError, the only hook subclasses get here because this
     * method is final.
     */
    final override fun a(error: VolleyError) {
        val errorMsg = volleyErrorPrefix + error.message
        Log.warn(logTag, errorMsg)
        
        val networkResponse = error.a
        if (networkResponse != null) {
            // The body bytes are decoded with the platform default charset and used only for the
            // debug log.
            val responseBody = String(networkResponse.b)
            val debugMsg = responseBodyPrefix + responseBody
            Log.debug(logTag, debugMsg)
        }
        
        val endTime = SystemClock.elapsedRealtime()
        // Elapsed time is now minus start: a start of 5000 and a current reading of 5750 leave 750
        // in the field.
        startTimeMillis = endTime - startTimeMillis
        
        val statusError = StringPair.toStatusError(error)
        val errorDetails = ErrorDetails(
            statusError.statusCode.value.toString(),
            statusError.statusCode.name,
            null,
            Log.stackTraceToString(error),
            null
        )
        val errorEvent = ErrorOccurred(
            null,
            ErrorType.network,
            errorDetails,
            NetflixPlatformProvider.gamePlaySessionId
        )
        Logger.INSTANCE.logEvent(errorEvent)
        
        handleServiceError(statusError)
    }
    
    /**
     * Three cases, chosen by the error header. With no header the error is only logged. A header
     * with a status is logged, and then LOGOUT_REQUIRED or RELOGIN_REQUIRED leads to
     * requestLogoutIfLoggedIn. Any other status goes to the MslDrmAgent, whose result only picks
     * the log message. A header without a status is logged with its message and error code.
     */
    fun handleMslError(error: MslErrorException) {
        val errorHeader = error.a
        if (errorHeader == null) {
            Log.errorThrowable(logTag, nullErrorMessage, error)
        } else if (errorHeader.status != null) {
            val statusMessage = errorHeader.statusMessage
            val errorCode = errorHeader.errorCode
            val statusName = errorHeader.status?.name
            val statusValue = errorHeader.status?.code()
            Log.logExceptionFormat(
                logTag,
                error,
                mslErrorMessage,
                statusMessage,
                errorCode,
                statusName,
                statusValue
            )
            
            val statusNameStr = error.a?.status?.name
            Log.debugFormat(logTag, statusNameMessage, statusNameStr)
            
            val statusCode = error.a?.status
            if (statusCode == MslStatus.LOGOUT_REQUIRED ||
                statusCode == MslStatus.RELOGIN_REQUIRED
            ) {
                requestLogoutIfLoggedIn()
            } else {
                val mapper = errorMapper as MslDrmAgent
                val errorInfo = mapper.handleMslError(error)
                if (errorInfo != null) {
                    val infoStr = errorInfo.statusCode
                    Log.warnFormat(logTag, unknownStatusMessage, statusCode?.name, infoStr)
                } else {
                    val statusNameStr = statusCode?.name
                    Log.debugFormat(logTag, unhandledErrorMessage, statusNameStr)
                }
            }
        } else {
            val statusMessage = errorHeader.statusMessage
            val errorCode = errorHeader.errorCode
            Log.logExceptionFormat(logTag, error, errorStatusMessage, statusMessage, errorCode)
        }
    }
    
    /**
     * Receives every failure that reaches the final a(VolleyError), already converted to a
     * StatusErrorWithMessage.
     */
    abstract fun handleServiceError(statusError: StatusErrorWithMessage)
    
    /**
     * Success path: it measures elapsed time the same way as the failure path, logs it with the
     * concrete class name, then passes the result to handleResponse.
     */
    final override fun a(response: T?) {
        val endTime = SystemClock.elapsedRealtime()
        startTimeMillis = endTime - startTimeMillis
        
        val elapsedTime = startTimeMillis
        val timingMsg = elapsedLogPrefix + elapsedTime + elapsedLogSuffix + javaClass.simpleName
        Log.debug(logTag, timingMsg)
        
        handleResponse(response)
    }
    
    /**
     * Unlike initUrl, which keys on the host, this keys the cache on the hash of the whole new URL
     * string. Two URLs on the same host therefore get different keys here.
     */
    final override fun e(newUrl: String) {
        this.url = Request.a(url, newUrl)
        this.cacheKey = newUrl.hashCode()
    }
    
    /**
     * Only 404 is rejected, as NOT_FOUND, with the code and the current url in the message. Every
     * other status, 5xx included, returns normally.
     */
    @Throws(StatusCodeError::class)
    fun checkStatusCode(httpResponse: ResponseData) {
        Log.debugFormat(logTag, statusCodeMessage, httpResponse.statusCode)
        val statusCode = httpResponse.statusCode
        if (statusCode == 404) {
            val msg = String.format(notFoundFormat, statusCode, url)
            throw StatusCodeError(StatusCode.NOT_FOUND, msg)
        }
    }
    
    /**
     * Network causes are checked first, on the cause and then on the cause's cause. Unknown host,
     * refused connection and socket timeout each become a StatusCodeError that keeps the cause.
     * Otherwise a ServerError is mapped by its code, and any other error is returned unchanged.
     */
    final override fun b(error: VolleyError): VolleyError {
        val cause1 = error.cause
        val statusCode1 = when (cause1) {
            is UnknownHostException -> StatusCode.UNKNOWN_HOST
            is ConnectException -> StatusCode.CONNECTION_FAILED
            is SocketTimeoutException -> StatusCode.SOCKET_TIMEOUT
            else -> null
        }
        
        // Only one nested level is inspected. VolleyError(IOException(SocketTimeoutException))
        // yields SOCKET_TIMEOUT, but a timeout wrapped one level deeper falls through.
        val statusCode2 = if (statusCode1 == null) {
            val nested = cause1?.cause
            when (nested) {
                is UnknownHostException -> StatusCode.UNKNOWN_HOST
                is ConnectException -> StatusCode.CONNECTION_FAILED
                is SocketTimeoutException -> StatusCode.SOCKET_TIMEOUT
                else -> null
            }
        } else {
            statusCode1
        }
        
        if (statusCode2 != null) {
            return StatusCodeError(statusCode2, error.cause)
        }
        
        if (error is ServerError) {
            // 413, 404 and 502 map to their own codes without the original error attached. Any
            // other code, such as 500 or 503, becomes SERVER_ERROR carrying the ServerError.
            val statusCode = error.a.a
            return when (statusCode) {
                413 -> StatusCodeError(StatusCode.PAYLOAD_TOO_LARGE)
                404 -> StatusCodeError(StatusCode.NOT_FOUND)
                502 -> StatusCodeError(StatusCode.BAD_GATEWAY)
                else -> StatusCodeError(StatusCode.SERVER_ERROR, error)
            }
        }
        
        return error
    }
    
    /**
     * Receives the success result from a(response), typed Any? rather than T.
     */
    abstract fun handleResponse(response: Any?)
    
    /**
     * Only a call made while url is null takes effect; later calls just log, so e is the way to
     * change the URL afterwards. A null argument leaves url null, cacheKey 0 and path untouched. A
     * path starting with pathPrefix loses exactly its first four characters, whatever pathPrefix's
     * length.
     */
    fun initUrl(newUrl: String?) {
        if (this.url != null) {
            Log.debug(logTag, alreadySetMessage)
            return
        }
        this.url = newUrl
        val hashCode: Int
        if (!TextUtils.isEmpty(newUrl)) {
            val uri = Uri.parse(this.url)
            val host = uri.host
            val uriPath = uri.path
            path = uriPath
            if (uriPath.startsWith(pathPrefix)) {
                path = uriPath.substring(4)
            }
            hashCode = host?.hashCode() ?: 0
        } else {
            hashCode = 0
        }
        cacheKey = hashCode
    }
    
    /**
     * Every request reports the same shared bodyContentType.
     */
    override fun d(): String? {
        return bodyContentType
    }
    
    /**
     * Collections.emptyMap() is immutable, so it is replaced with a new HashMap before being
     * cached. Callers therefore get one writable map that later calls share.
     */
    final override fun f(): MutableMap<String, String> {
        val existingHeaders = headers
        if (existingHeaders != null) {
            return existingHeaders
        }
        
        var newHeaders: MutableMap<String, String>? = Collections.emptyMap()
        if (newHeaders == null || newHeaders === Collections.EMPTY_MAP) {
            newHeaders = HashMap()
        }
        headers = newHeaders
        return newHeaders
    }
    
    /**
     * Builds a new LoginStorage on every call rather than caching one.
     */
    final override fun h(): MutableMap<String, String> {
        return LoginStorage()
    }
    
    final override fun o(): Int {
        return cacheKey
    }
    
    final override fun p(): String? {
        return url
    }
    
    /**
     * Works on the cached map from f, so calling it again overwrites the same keys in place rather
     * than building a fresh map.
     */
    open fun buildRequestHeaders(): MutableMap<String, String>? {
        var headers: MutableMap<String, String>?
        try {
            headers = f()
        } catch (e: AuthFailureError) {
            Log.errorFormat(logTag, authFailureMessage, e)
            headers = null
        }
        
        // An id already in the map wins. If it differs from requestId it is parsed into requestId,
        // and UUID.fromString throws on a malformed value. Otherwise this request's id is written
        // in.
        if (headers!!.keys.contains(requestIdKey)) {
            val existingId = headers[requestIdKey] as String
            if (!ConnectivityUtils.isSame(requestId.toString(), existingId)) {
                requestId = UUID.fromString(existingId)
            }
        } else {
            headers[requestIdKey] = requestId.toString()
        }
        
        // The session part comes first and the separator follows it only. With just a session
        // value the string ends in the separator. With neither value, or a null context, the
        // cookie header is still set, to an empty string.
        val compositeCookie = StringBuilder()
        if (context != null) {
            // Each cookie value is read from its own CookieUtils.getCookie() call.
            val sessionCookie = CookieUtils.getCookie()
            val sessionValue = CookieUtils.findCookieValue(sessionCookieName, sessionCookie)
            val secondaryCookie = CookieUtils.getCookie()
            val secondaryValue = CookieUtils.findCookieValue(secondaryCookieName, secondaryCookie)
            
            if (!ConnectivityUtils.isEmpty(sessionValue)) {
                compositeCookie.append(headerPrefix).append(sessionValue)
                compositeCookie.append(headerSeparator)
            }
            if (!ConnectivityUtils.isEmpty(secondaryValue)) {
                compositeCookie.append(secondaryCookiePrefix).append(secondaryValue)
            }
        }
        
        val cookieString = compositeCookie.toString()
        headers[cookieHeaderKey] = cookieString
        
        val currentAppLanguage = userAgent?.currentAppLanguage
        CompanionHolder.addCommonParams(
            context,
            headers,
            CryptoConstants.text,
            currentAppLanguage
        )
        
        // When l?.b() yields a number the header holds that plus one, so 2 gives 3. When l or its
        // result is null, a fixed StringTable entry is written instead.
        val retryCount = l?.b()?.plus(1)
        if (retryCount != null) {
            headers[retryCountKey] = retryCount.toString()
        } else {
            headers[retryCountKey] = StringTable.lookup(3706)
        }
        
        // Wall-clock time, unlike the elapsed-realtime clock used for request timing.
        val timestamp = System.currentTimeMillis()
        headers[timestampKey] = timestamp.toString()
        headers[defaultHeaderKey] = defaultHeaderValue
        
        return headers
    }
    
    open fun getPostBody(): String? {
        // GET requests carry no body
        if (c == 0) {
            return null
        }
        // Non-GET bodies come from the companion's default query string, which is null when its
        // LoginStorage has no entries.
        return getDefaultQueryString()
    }
    
    // Requests an MSL logout, deferring registration until the user agent is ready
    @Synchronized
    fun requestLogoutIfLoggedIn() {
        // Runs synchronized on this request. A ready agent with a logged-in user gets
        // requestMslLogout, and a ready agent without one only produces a warning.
        Log.error(logTag, logoutStartMessage)
        val currentUserAgent = userAgent
        if (currentUserAgent!!.isReady) {
            Log.debug(logTag, logoutMessage)
            if (currentUserAgent.isUserLoggedIn) {
                Log.debug(logTag, loggedInMessage)
                currentUserAgent.requestMslLogout()
            } else {
                Log.warn(logTag, notLoggedInMessage)
            }
        } else {
            Log.debug(logTag, agentNotReadyMessage)
            // Registration is posted to the handler's thread and passes this request, wrapped in
            // GetContinuation, as the UserAgent ready listener.
            handler!!.post {
                val agentProvider = NetflixPlatformProvider
                val predicate = GetContinuation(this)
                agentProvider.registerAgentReadyListener(UserAgent::class.java, predicate)
            }
        }
    }
    
    open fun onUserReady() {}
    
    /**
     * The lateinit strings are all assigned by initStrings, which the companion's init block runs
     * when the class loads.
     */
    companion object {
        lateinit var logTag: String
        lateinit var volleyErrorPrefix: String
        lateinit var elapsedLogPrefix: String
        lateinit var mslErrorMessage: String
        lateinit var errorStatusMessage: String
        lateinit var agentNotReadyMessage: String
        lateinit var loggedInMessage: String
        lateinit var logoutMessage: String
        lateinit var notLoggedInMessage: String
        lateinit var statusCodeMessage: String
        lateinit var nullErrorMessage: String
        
        lateinit var pathPrefix: String
        lateinit var encodingCharset: String
        lateinit var responseBodyPrefix: String
        lateinit var encodeErrorMessage: String
        lateinit var cookieHeaderKey: String
        lateinit var responseHeaderName: String
        lateinit var sessionCookieName: String
        lateinit var secondaryCookieName: String
        lateinit var headerPrefix: String
        lateinit var secondaryCookiePrefix: String
        lateinit var headerSeparator: String
        lateinit var retryCountKey: String
        lateinit var timestampKey: String
        lateinit var defaultHeaderKey: String
        lateinit var defaultHeaderValue: String
        lateinit var requestIdKey: String
        lateinit var bodyContentType: String
        
        lateinit var alreadySetMessage: String
        lateinit var queryStringErrorMessage: String
        lateinit var statusNameMessage: String
        lateinit var volleyErrorParamName: String
        lateinit var notFoundFormat: String
        lateinit var elapsedLogSuffix: String
        lateinit var exceptionParamName: String
        lateinit var unhandledErrorMessage: String
        lateinit var unknownStatusMessage: String
        lateinit var logoutStartMessage: String
        lateinit var authFailureMessage: String
        
        /**
         * Walks the cause chain and stops at the first IOException, or at the last throwable when
         * there is none. RuntimeException(IOException(x)) returns the IOException,
         * RuntimeException(IllegalStateException()) returns the IllegalStateException, and null
         * returns null.
         */
        fun getRootCause(throwable: Throwable?): Throwable? {
            return when {
                throwable == null -> null
                throwable is IOException -> throwable
                throwable.cause == null -> throwable
                else -> getRootCause(throwable.cause)
            }
        }
        
        /**
         * Entries with null values are skipped, and every written pair ends with '&', in the map's
         * iteration order. So a=1, b=null, c="x y" becomes a=1&c=x+y& with the trailing ampersand
         * kept. Any failure, such as an unsupported encodingCharset, is rethrown as a
         * RuntimeException carrying encodeErrorMessage.
         */
        fun buildQueryString(params: LoginStorage): String {
            val encoding = encodingCharset
            val builder = StringBuilder()
            
            try {
                for ((key, value) in params.entries) {
                    if (value != null) {
                        val encodedKey = URLEncoder.encode(key, encoding)
                        builder.append(encodedKey).append('=')
                        builder.append(URLEncoder.encode(value, encoding)).append('&')
                    }
                }
                return builder.toString()
            } catch (e: Exception) {
                throw RuntimeException(encodeErrorMessage, e)
            }
        }
        
        /**
         * Returns null in two cases: when the new LoginStorage's store is empty, and, after
         * logging, when building throws.
         */
        fun getDefaultQueryString(): String? {
            return try {
                val params = LoginStorage()
                if (params.store.size > 0) {
                    buildQueryString(params)
                } else {
                    null
                }
            } catch (e: Throwable) {
                Log.errorThrowable(logTag, queryStringErrorMessage, e)
                null
            }
        }
        
        init {
            initStrings(false)
        }
        
        /**
         * Assigns every string field from GetContinuation.decode. Passing true makes a nested
         * false call first, so the same assignments run twice with the same inputs.
         */
        fun initStrings(allStrings: Boolean) {
            if (allStrings) {
                initStrings(false)
            }
            
            alreadySetMessage = GetContinuation.decode("")
            pathPrefix = GetContinuation.decode("")
            loggedInMessage = GetContinuation.decode("")
            nullErrorMessage = GetContinuation.decode("")
            encodingCharset = GetContinuation.decode("")
            elapsedLogPrefix = GetContinuation.decode("")
            headerPrefix = GetContinuation.decode("")
            encodeErrorMessage = GetContinuation.decode("")
            elapsedLogSuffix = GetContinuation.decode("")
            headerSeparator = GetContinuation.decode("")
            defaultHeaderValue = GetContinuation.decode("")
            errorStatusMessage = GetContinuation.decode("")
            responseHeaderName = GetContinuation.decode("")
            notLoggedInMessage = GetContinuation.decode("")
            volleyErrorParamName = GetContinuation.decode("")
            logoutStartMessage = GetContinuation.decode("")
            logTag = GetContinuation.decode("")
            sessionCookieName = GetContinuation.decode("")
            requestIdKey = GetContinuation.decode("")
            cookieHeaderKey = GetContinuation.decode("")
            queryStringErrorMessage = GetContinuation.decode("")
            secondaryCookieName = GetContinuation.decode("")
            unknownStatusMessage = GetContinuation.decode("")
            retryCountKey = GetContinuation.decode("")
            mslErrorMessage = GetContinuation.decode("")
            authFailureMessage = GetContinuation.decode("")
            responseBodyPrefix = GetContinuation.decode("")
            notFoundFormat = GetContinuation.decode("")
            defaultHeaderKey = GetContinuation.decode("")
            logoutMessage = GetContinuation.decode("")
            volleyErrorPrefix = GetContinuation.decode("")
            secondaryCookiePrefix = GetContinuation.decode("")
            timestampKey = GetContinuation.decode("")
            agentNotReadyMessage = GetContinuation.decode("")
            statusNameMessage = GetContinuation.decode("")
            exceptionParamName = GetContinuation.decode("")
            statusCodeMessage = GetContinuation.decode("")
            bodyContentType = GetContinuation.decode("")
            unhandledErrorMessage = GetContinuation.decode("")
        }
    }
}
