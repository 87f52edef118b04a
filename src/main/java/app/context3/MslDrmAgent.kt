/*
 * Obtains and refreshes device keys through a CertificateHolder session, then reads the server's
 * reply to pick the next step. initialize builds the session, which must succeed before any other
 * method touches it, and then calls ensureUserKeys, which sends a blocking request or a background
 * one. sendRequest tries up to four times, then inspects the response in a fixed order: decoded
 * payload bytes, a server retry instruction, an error object keyed by status codes 2, 7 and 13,
 * and finally a server time that sets a shared clock offset. Retries are launched as coroutines
 * that run retryRunnable, and all retry paths share one retryCount capped at five.
 */
package app.context3

import app.agent.AgentManager
import app.agent.BaseAgent
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.auth.ClientLogAgent
import app.auth.ClientLogAgent as ClientLogAgentImpl
import app.volley.GraphQLServiceLocator
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.AppPreferences
import com.netflix.mediaclient.util.Base64Utils
import com.netflix.mediaclient.util.ConnectivityUtils
import com.netflix.mediaclient.util.Inner
import com.netflix.mediaclient.util.MslErrors
import com.netflix.msl.EsnMigrationFailedNoNetworkException
import com.netflix.msl.MslErrorException
import com.netflix.msl.MslException
import com.netflix.nfgsdk.internal.PlatformClientContext
import app.eventlog.AgentProvider as CommonAgent
import msl.crypto.MslErrorCode
import json.JsonObject2
import app.msl.CertificateHolder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.lifecycle.ErrorCodes2
import app.lifecycle.ErrorInfo
import app.lifecycle.ErrorInfo as ErrorStatus
import app.drm.DrmErrorReporter
import app.drm.ErrorHandler as ErrorReporter
import request.RequestExecutor
import state.SessionState
import app.storage.RetryBackoff
import app.storage.Validator
import unnamed.StringTable

/**
 * The reporter is kept as errorReporter and cast back to DrmErrorReporter wherever a status code
 * is reported or an exception is mapped.
 */
class MslDrmAgent(context: PlatformClientContext, reporter: DrmErrorReporter, dependencies: List<String>) :
    BaseAgent(context, dependencies), ComponentKey {

    /**
     * Assigned only inside initialize when the CertificateHolder constructor returns; if that
     * constructor throws, the field stays unset and any later use of session throws
     * UninitializedPropertyAccessException.
     */
    lateinit var session: CertificateHolder

    /**
     * Shared by the retry-instruction path, the status 2 path and the 207003 path in initialize,
     * and each of them checks it against 5, so the limit counts every retry this instance has
     * made, not the retries of one request.
     */
    private var retryCount = 0

    val errorReporter: ErrorReporter = reporter

    val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * A single instance per agent, so currentIntervalMs keeps growing across successive status 2
     * retries and the elapsed-time window is measured from its startTimeNanos.
     */
    val backoff: RetryBackoff = createBackoff()

    override val agentName: String = AchievementItem.decodeString("")

    /**
     * Background re-request with no ESN, no payload and synchronous false; any Throwable is logged
     * and swallowed, so a failed background retry never reaches the coroutine that launched it.
     */
    val retryRunnable: Runnable = Runnable {
        try {
            sendRequest(null, null, false)
        } catch (th: Throwable) {
            Log.logExceptionFormat(AchievementItem.decodeString(""), th, AchievementItem.decodeString(""))
        }
    }

    /**
     * Each lookup runs on first access, after the agent manager has registered its agents;
     * commonAgent may be null, while the three non-null casts below fail if the agent is absent or
     * of another type.
     */
    val commonAgent: CommonAgent? by lazy {
        (environment as AgentManager).findAgent(CommonAgent::class.java) as CommonAgent?
    }

    val userAgent: UserAgent by lazy {
        (environment as AgentManager).agentsByName[AchievementItem.decodeString("")] as UserAgent
    }

    val deviceAuthAgent: DeviceAuthAgent by lazy {
        (environment as AgentManager).agentsByName[AchievementItem.decodeString("")] as DeviceAuthAgent
    }

    val clientLogAgent: ClientLogAgent by lazy {
        (environment as AgentManager).findAgent(ClientLogAgent::class.java) as ClientLogAgent
    }

    /**
     * Maps three groups of MSL error codes to a status and reports each through the DRM reporter
     * before returning; 204042 and 207014 share one status, and 207007 is reported without the
     * exception. Any other code yields null, which initialize treats as unhandled and passes to
     * mapException.
     */
    fun handleMslError(mslError: MslErrorException): ErrorStatus? {
        val error = mslError.a
        return when {
            MslErrors.matches(error, 207007) -> {
                Log.debug(
                    AchievementItem.decodeString(""),
                    AchievementItem.decodeString("")
                )
                (errorReporter as DrmErrorReporter).reportError(StatusCode.MSL_ERROR_207007, null)
                ErrorCodes2.MSL_ERROR_207007
            }
            MslErrors.matches(error, 204042) || MslErrors.matches(error, 207014) -> {
                Log.debug(
                    AchievementItem.decodeString(""),
                    AchievementItem.decodeString("")
                )
                (errorReporter as DrmErrorReporter).reportError(StatusCode.MSL_ERROR_204042, mslError)
                ErrorCodes2.MSL_ERROR_204042
            }
            MslErrors.matches(error, 207004) -> {
                Log.debug(
                    AchievementItem.decodeString(""),
                    AchievementItem.decodeString("")
                )
                (errorReporter as DrmErrorReporter).reportError(StatusCode.MSL_ERROR_207004, mslError)
                ErrorCodes2.MSL_ERROR_207004
            }
            else -> null
        }
    }

    /**
     * Casts the status to ErrorInfo, so a Status of another type throws ClassCastException; the
     * numeric code becomes a string, the enum name is sent alongside it and the stack trace of err
     * is attached, with id as the event's session id.
     */
    fun logError(status: Status, id: String?, err: Throwable?) {
        val info = status as ErrorInfo
        Logger.logEvent(
            ErrorOccurred(
                null,
                ErrorType.drm,
                ErrorDetails(
                    info.statusCode.value.toString(),
                    info.statusCode.name,
                    null,
                    Log.stackTraceToString(err),
                    null
                ),
                id
            )
        )
    }

    /**
     * Builds request data from the session, sends it, and reads the response. It returns decoded
     * payload bytes, or null if the response has none. Retries and ESN changes requested by the
     * server are sent either recursively (synchronous) or in launched coroutines. An unhandled
     * error object ends in MslException.
     */
    @Throws(MslException::class)
    fun sendRequest(esn: String?, payload: ByteArray?, synchronous: Boolean): ByteArray? {
        val request: JsonObject2
        // Both branches call createRequestData; they differ only in whether the payload is passed
        // and in what is logged.
        if (payload != null) {
            Log.debug(AchievementItem.decodeString(""), AchievementItem.decodeString(""))
            request = session.createRequestData(payload)!!
        } else {
            Log.debug(AchievementItem.decodeString(""), AchievementItem.decodeString(""))
            request = session.createRequestData(null)!!
        }
        Log.debug(
            AchievementItem.decodeString(""),
            AchievementItem.decodeString("") + esn + AchievementItem.decodeString("") + request
        )

        // elapsedRealtime is monotonic, so the measured duration cannot go negative if the wall
        // clock changes; it later feeds the server time offset.
        val requestStart = SystemClock.elapsedRealtime()

        // Up to four attempts; the last failure is reported to the session and rethrown
        val response: JsonObject2
        // A null or empty ESN uses the executor overload without an ESN. Every attempt uses a new
        // RequestExecutor. Attempts 0, 1 and 2 fail silently and loop; a failure on attempt 3
        // reports a count of 4 to onAttemptFailed and rethrows.
        if (ConnectivityUtils.isNullOrEmpty(esn)) {
            response = run sending@{
                var attempt = 0
                while (attempt < 4) {
                    // The zero-based attempt index is passed before each try, so the session sees
                    // 0, 1, 2 and 3 in order.
                    session.onAttempt(attempt)
                    val executor = RequestExecutor(session)
                    try {
                        return@sending executor.execute(request, emptyList())
                    } catch (th: Throwable) {
                        if (attempt == 3) {
                            session.onAttemptFailed(attempt + 1, th)
                            throw th
                        }
                        attempt++
                    }
                }
                // The loop either returns a response or rethrows by attempt 3, so this throw only
                // gives the labeled block a result type.
                throw IllegalStateException(AchievementItem.decodeString(""))
            }
        } else {
            response = run sending@{
                var attempt = 0
                while (attempt < 4) {
                    session.onAttempt(attempt)
                    val executor = RequestExecutor(session)
                    try {
                        return@sending executor.execute(esn, request, emptyList())
                    } catch (th: Throwable) {
                        if (attempt == 3) {
                            session.onAttemptFailed(attempt + 1, th)
                            throw th
                        }
                        attempt++
                    }
                }
                throw IllegalStateException(AchievementItem.decodeString(""))
            }
        }

        // Measured across all attempts, so failed tries add to the round trip used for the server
        // time offset.
        val requestDuration = SystemClock.elapsedRealtime() - requestStart
        Log.debug(
            AchievementItem.decodeString(""),
            AchievementItem.decodeString("") + requestDuration +
                AchievementItem.decodeString(StringTable.lookup(9939))
        )
        Log.logChunked(
            AchievementItem.decodeString(""),
            AchievementItem.decodeString("") + response
        )

        var ret: ByteArray? = null
        // A payload object that carries an error code is only logged, with 0 when the code cannot
        // be read as an int. Otherwise the encoded string is Base64-decoded. A missing string or a
        // decode failure is logged, and ret stays null in all three cases.
        if (response.map.containsKey(AchievementItem.decodeString(""))) {
            val payloadObject = response.getObject(AchievementItem.decodeString(""))
            if (payloadObject.map.containsKey(AchievementItem.decodeString(""))) {
                val statusCodeKey = AchievementItem.decodeString("")
                var statusCode = 0
                try {
                    statusCode = payloadObject.getInt(statusCodeKey)
                } catch (e: Exception) {
                    // an unreadable code is logged as 0
                }
                Log.errorFormat(
                    AchievementItem.decodeString(""),
                    AchievementItem.decodeString(""),
                    statusCode
                )
            } else {
                val encoded = payloadObject.optString(AchievementItem.decodeString(""), null as String?)
                if (encoded == null) {
                    Log.error(
                        AchievementItem.decodeString(""),
                        AchievementItem.decodeString("")
                    )
                } else {
                    Log.debugFormat(
                        AchievementItem.decodeString(""),
                        AchievementItem.decodeString(""),
                        encoded
                    )
                    try {
                        ret = Base64Utils.decode(encoded)
                    } catch (t: Throwable) {
                        Log.logExceptionFormat(
                            AchievementItem.decodeString(""),
                            t,
                            AchievementItem.decodeString("")
                        )
                    }
                }
            }
        }

        // A retry instruction first raises retryCount; while it is at most 5 the request is sent
        // again and this call returns early, skipping the error object and server time handling
        // below. At 6 or more it only logs the limit and the count, then goes on.
        if (response.map.containsKey(AchievementItem.decodeString(""))) {
            if (++this.retryCount <= 5) {
                val retryObject = response.getObject(AchievementItem.decodeString(""))
                val retryAfterKey = AchievementItem.decodeString("")
                // A missing or unreadable value leaves -1, giving -1000 ms, which takes the
                // immediate-retry branch; a value of 3 gives a delay of 3000 ms.
                var retryAfterSeconds = -1
                try {
                    retryAfterSeconds = retryObject.getInt(retryAfterKey)
                } catch (e: Exception) {
                    // a missing value means no delay is known
                }
                val retryAfterMSec = retryAfterSeconds * 1000
                if (synchronous) {
                    Log.debug(
                        AchievementItem.decodeString(""),
                        AchievementItem.decodeString("")
                    )
                    // The synchronous path ignores the delay and recurses at once; its result is
                    // discarded, and nesting stops once retryCount passes 5.
                    sendRequest(null, null, true)
                } else if (retryAfterMSec > 0) {
                    Log.debugFormat(
                        AchievementItem.decodeString(""),
                        AchievementItem.decodeString(""),
                        retryAfterMSec
                    )
                    // The coroutine waits the server's delay and then runs retryRunnable, while
                    // this call returns ret without waiting.
                    launch {
                        delay(retryAfterMSec.toLong())
                        retryRunnable.run()
                    }
                } else {
                    Log.warn(
                        AchievementItem.decodeString(""),
                        AchievementItem.decodeString("")
                    )
                    launch {
                        retryRunnable.run()
                    }
                }
                Log.warn(
                    AchievementItem.decodeString(""),
                    AchievementItem.decodeString("")
                )
                return ret
            }
            Log.errorFormat(
                AchievementItem.decodeString(""),
                AchievementItem.decodeString(""),
                5, this.retryCount
            )
        }

        // The labeled block lets each handled case return@handled and skip the throw at its end.
        // Any other status code, a missing code, retries beyond 5, a failed synchronous retry, or
        // an invalid ESN value falls through to the warning and the UNEXPECTED_RESPONSE exception.
        run handled@{
            if (response.map.containsKey(AchievementItem.decodeString(""))) {
                val error = response.getObject(AchievementItem.decodeString(""))!!
                if (error.map.containsKey(AchievementItem.decodeString(""))) {
                    val statusCodeValue = error.getInt(AchievementItem.decodeString(""))
                    // Status 2 retries with exponential backoff, using the same retryCount limit
                    // as the retry-instruction path.
                    if (statusCodeValue == 2) {
                        val label = AchievementItem.decodeString("")
                        Log.debug(
                            AchievementItem.decodeString(""),
                            AchievementItem.decodeString("")
                        )
                        if (++this.retryCount <= 5) {
                            val retryBackoff = this.backoff
                            // Milliseconds since the backoff started, compared to its maximum
                            // elapsed time; once the window has passed, the retry is refused and
                            // the response ends in the exception.
                            val isBackoff =
                                (System.nanoTime() - retryBackoff.startTimeNanos) / 1000000L <= retryBackoff.maxElapsedTimeMs
                            Log.debug(
                                AchievementItem.decodeString(""),
                                AchievementItem.decodeString("") + isBackoff
                            )
                            if (isBackoff) {
                                val stillInWindow =
                                    (System.nanoTime() - retryBackoff.startTimeNanos) / 1000000L <= retryBackoff.maxElapsedTimeMs
                                Log.debug(
                                    AchievementItem.decodeString(""),
                                    AchievementItem.decodeString("") + stillInWindow
                                )
                                val delayMs: Long
                                if (!stillInWindow) {
                                    delayMs = -1L
                                } else {
                                    // Randomized interval around the current one, then grow it up to the maximum
                                    val factor = retryBackoff.randomizationFactor
                                    val random = Math.random()
                                    val interval = retryBackoff.currentIntervalMs
                                    val randomized: Int
                                    if (factor <= 0.0) {
                                        randomized = interval
                                    } else {
                                        val intervalValue = interval.toDouble()
                                        val delta = factor * intervalValue
                                        val lower = intervalValue - delta
                                        randomized = ((intervalValue + delta - lower + 1.0) * random + lower).toInt()
                                    }
                                    val current = interval.toDouble()
                                    val max = retryBackoff.maxIntervalMs
                                    val multiplier = retryBackoff.multiplier
                                    retryBackoff.currentIntervalMs =
                                        if (current >= max / multiplier) max else (current * multiplier).toInt()
                                    Log.debug(
                                        AchievementItem.decodeString(""),
                                        AchievementItem.decodeString("") + retryBackoff.currentIntervalMs / 1000
                                    )
                                    Log.debug(
                                        AchievementItem.decodeString(""),
                                        AchievementItem.decodeString("") + randomized / 1000
                                    )
                                    // The delay uses the interval from before growth; the grown
                                    // interval applies to the next status 2 retry.
                                    delayMs = randomized.toLong()
                                }
                                Log.errorFormat(
                                    AchievementItem.decodeString(""),
                                    AchievementItem.decodeString(""),
                                    this.retryCount, 5, delayMs, label
                                )
                                // The asynchronous path waits the backoff delay in a coroutine and
                                // returns ret at once. The synchronous path calls again with
                                // synchronous false, so any further retry from that call is
                                // launched in the background. A throw from it is logged and falls
                                // through to the exception.
                                if (!synchronous) {
                                    launch {
                                        delay(delayMs)
                                        retryRunnable.run()
                                    }
                                    return@handled
                                }
                                try {
                                    sendRequest(null, null, false)
                                    return@handled
                                } catch (th: Throwable) {
                                    Log.logExceptionFormat(
                                        AchievementItem.decodeString(""),
                                        th,
                                        AchievementItem.decodeString("") + this.retryCount + AchievementItem.decodeString("")
                                    )
                                }
                            } else {
                                Log.error(
                                    AchievementItem.decodeString(""),
                                    AchievementItem.decodeString("") + this.retryCount + AchievementItem.decodeString("")
                                )
                            }
                        } else {
                            Log.error(
                                AchievementItem.decodeString(""),
                                AchievementItem.decodeString("") + this.retryCount + AchievementItem.decodeString("")
                            )
                        }
                    } else if (statusCodeValue == 7) {
                        Log.debug(
                            AchievementItem.decodeString(""),
                            AchievementItem.decodeString("")
                        )
                        if (error.map.containsKey(AchievementItem.decodeString(""))) {
                            val strData = error.getString(AchievementItem.decodeString(""))
                            if (Validator.isValid(strData)) {
                                if (synchronous) {
                                    try {
                                        sendRequest(strData, null, true)
                                    } catch (th: Throwable) {
                                        Log.logExceptionFormat(
                                            AchievementItem.decodeString(""),
                                            th,
                                            AchievementItem.decodeString("") + strData + AchievementItem.decodeString("")
                                        )
                                        throw th
                                    }
                                    return@handled
                                }
                                launch {
                                    try {
                                        sendRequest(strData, null, false)
                                    } catch (th: Throwable) {
                                        Log.logExceptionFormat(AchievementItem.decodeString(""), th, AchievementItem.decodeString(""))
                                    }
                                }
                                return@handled
                            }
                            Log.error(
                                AchievementItem.decodeString(""),
                                AchievementItem.decodeString("") + strData + AchievementItem.decodeString("")
                            )
                        } else {
                            Log.error(
                                AchievementItem.decodeString(""),
                                AchievementItem.decodeString("")
                            )
                        }
                    } else if (statusCodeValue == 13) {
                        Log.debug(
                            AchievementItem.decodeString(""),
                            AchievementItem.decodeString("")
                        )
                        return@handled
                    }
                } else {
                    Log.warn(
                        AchievementItem.decodeString(""),
                        AchievementItem.decodeString("")
                    )
                }
                Log.warnFormat(
                    AchievementItem.decodeString(""),
                    AchievementItem.decodeString(""),
                    error
                )
                val formattedError = String.format(AchievementItem.decodeString(""), error)
                throw MslException(MslErrorCode.UNEXPECTED_RESPONSE, formattedError)
            }
        }

        // Reached only when no early retry return and no exception happened above. With serverTime
        // 1000 and requestDuration 400, the offset is 200 + 1000000 = 1000200. The value is
        // multiplied by 1000 and half the round trip is added.
        if (response.map.containsKey(AchievementItem.decodeString(""))) {
            val serverTime = response.getLong(AchievementItem.decodeString(""))
            Log.debug(
                AchievementItem.decodeString(""),
                AchievementItem.decodeString("") + serverTime + AchievementItem.decodeString("") + requestDuration
            )
            val appContext = context
            // Server time offset, corrected by half the round trip
            Inner.serverTimeOffset = requestDuration / 2 + serverTime * 1000
            Inner.serverTimeUpdated = System.currentTimeMillis()
            AppPreferences.putLong(appContext, AchievementItem.decodeString(""), Inner.serverTimeOffset)
            AppPreferences.putLong(appContext, AchievementItem.decodeString(""), Inner.serverTimeUpdated)
            if (Log.enabled) {
                Log.debugFormat(
                    AchievementItem.decodeString(StringTable.lookup(9940)),
                    AchievementItem.decodeString(""),
                    Inner.serverTimeUpdated, Inner.serverTimeOffset
                )
            }
        }
        // Null unless the payload object held an encoded string that decoded.
        return ret
    }

    /**
     * A null id is never looked up; any other id is cached when the session store finds an entry
     * for it.
     */
    fun isCached(id: String?): Boolean {
        if (id == null) {
            return false
        }
        return session.store.find(id) != null
    }

    /**
     * Moves the identity stored under oldEsn to newEsn and saves, all under the store's lock so no
     * other holder of that lock sees the store half-moved. If no entry exists for oldEsn,
     * IDENTITY_NOT_FOUND is thrown and nothing is put or saved.
     */
    @Throws(MslException::class)
    fun migrateEsn(newEsn: String) {
        val oldEsn = AchievementItem.decodeString("")
        val store = session.store
        synchronized(store) {
            if (newEsn == null) {
                throw MslException(MslErrorCode.NULL_IDENTITY, AchievementItem.decodeString(""))
            }
            val keyPairHolder = store.identities.remove(oldEsn) ?: throw MslException(
                MslErrorCode.IDENTITY_NOT_FOUND,
                AchievementItem.decodeString("") + oldEsn
            )
            store.identities[newEsn] = keyPairHolder
            store.save()
        }
    }

    /**
     * Builds the MSL environment and the session, then runs ensureUserKeys. Each failure is mapped
     * to a status, logged with the client session id, and passed to updateStatus before returning
     * early; only a full pass reaches notifySuccess and OK.
     */
    override fun initialize() {
        Log.debug(AchievementItem.decodeString(""), AchievementItem.decodeString(""))

        val authCallbacks = AuthCallbacks(this.deviceAuthAgent)
        MslEnvironment.sentinel
        val appContext = context
        val user = this.userAgent
        val apiClient = (environment as AgentManager).findAgent(GraphQLServiceLocator::class.java)!! as GraphQLServiceLocator
        val reporter = this.errorReporter
        val activityTracker = (environment as AgentManager).activityCallbacks
        val mslEnvironment = MslEnvironment(appContext, user, apiClient, reporter, activityTracker)

        // A migration failure with no network gets its own status; any other Throwable from
        // session construction is recorded as a device registration failure.
        val registration: ErrorInfo = try {
            this.session = CertificateHolder(authCallbacks, mslEnvironment)
            SessionState.current = null
            ErrorCodes2.OK
        } catch (e: EsnMigrationFailedNoNetworkException) {
            Log.logExceptionFormat(
                AchievementItem.decodeString(""),
                e,
                AchievementItem.decodeString("")
            )
            val failure = ErrorCodes2.ESN_MIGRATION_NO_NETWORK
            logError(failure, (this.clientLogAgent as ClientLogAgentImpl).getSessionId(), e)
            failure
        } catch (th: Throwable) {
            Log.logExceptionFormat(
                AchievementItem.decodeString(""),
                th,
                AchievementItem.decodeString("")
            )
            val failure = ErrorCodes2.DEVICE_REGISTRATION_FAILED
            logError(failure, (this.clientLogAgent as ClientLogAgentImpl).getSessionId(), th)
            failure
        }

        // Only a negative status value stops initialization here; any other value, including the
        // OK set on success, goes on to key setup.
        if (registration.statusCode.value < 0) {
            Log.debug(
                AchievementItem.decodeString(""),
                AchievementItem.decodeString("")
            )
            this.updateStatus(registration)
            return
        }

        try {
            this.ensureUserKeys()
        } catch (mslErrorException: MslErrorException) {
            // Error 207003 first raises retryCount, and past 5 it becomes MSL_RETRIES_EXHAUSTED.
            // Otherwise handleMslError is consulted, and when it returns null mapException
            // supplies the status. If that is null as well, the catch ends and initialization
            // continues to the success path.
            val statusCodeError: ErrorInfo? = (if (MslErrors.matches(mslErrorException.a, 207003)) {
                Log.debug(
                    AchievementItem.decodeString(""),
                    AchievementItem.decodeString("")
                )
                if (++this.retryCount > 5) {
                    Log.error(
                        AchievementItem.decodeString(""),
                        AchievementItem.decodeString("") + this.retryCount + AchievementItem.decodeString("")
                    )
                    ErrorCodes2.MSL_RETRIES_EXHAUSTED
                } else {
                    this.handleMslError(mslErrorException)
                }
            } else {
                this.handleMslError(mslErrorException)
            }) ?: (this.errorReporter as DrmErrorReporter).mapException(mslErrorException)
            if (statusCodeError != null) {
                this.logError(
                    statusCodeError,
                    (this.clientLogAgent as ClientLogAgentImpl).getSessionId(),
                    mslErrorException
                )
                Log.debug(
                    AchievementItem.decodeString(""),
                    AchievementItem.decodeString("")
                )
                Log.debug(
                    AchievementItem.decodeString(""),
                    AchievementItem.decodeString("")
                )
                this.updateStatus(statusCodeError)
                return
            }
        } catch (th: Throwable) {
            // Any other Throwable is mapped directly and its statusCode is read at once, so this
            // path always ends in updateStatus and an early return.
            val statusCodeError = (this.errorReporter as DrmErrorReporter).mapException(th)
            Log.logException(
                AchievementItem.decodeString(""),
                AchievementItem.decodeString("") + statusCodeError.statusCode,
                th
            )
            this.logError(
                statusCodeError,
                (this.clientLogAgent as ClientLogAgentImpl).getSessionId(),
                th
            )
            Log.debug(
                AchievementItem.decodeString(""),
                AchievementItem.decodeString("")
            )
            this.updateStatus(statusCodeError)
            return
        }

        // Reached only when no error status was set; with a non-empty store this happens before
        // the background refresh has finished.
        DrmErrorReporter.notifySuccess(context)
        val statusCodeSuccess = ErrorCodes2.OK
        Log.debug(
            AchievementItem.decodeString(""),
            AchievementItem.decodeString("")
        )
        this.updateStatus(statusCodeSuccess)
    }


    /**
     * An empty key store triggers a blocking request, so initialize waits for keys and sees its
     * exceptions. A non-empty store launches retryRunnable in the background, whose failures are
     * only logged.
     */
    @Throws(MslException::class)
    fun ensureUserKeys() {
        // check if the key store is empty
        if (session.store.entries.isEmpty()) {
            Log.debug(
                AchievementItem.decodeString(""),
                AchievementItem.decodeString("")
            )
            sendRequest(null, null, true)
        } else {
            Log.debug(
                AchievementItem.decodeString(""),
                AchievementItem.decodeString("")
            )
            launch {
                retryRunnable.run()
            }
        }
    }

    /**
     * Reloads the key store while holding the session object's monitor.
     */
    fun loadStore() {
        val session = this.session
        synchronized(session) {
            session.store.load()
        }
    }

    companion object {
        /**
         * Uses RetryBackoff's own defaults for interval, multiplier, randomization and limits.
         */
        private fun createBackoff(): RetryBackoff = RetryBackoff()
    }
}
