/*
 * Holds the device identity state for an agent host: it reads a saved enabled flag in initialize,
 * takes a device ID either from setDeviceId or from the NGP store, and builds the DRM device-ID
 * info from that ID and a shared Widevine session. The mutable deviceId field ties the methods
 * together: setDeviceId and fetchDeviceId write it, provisionDrm fetches only while it is null,
 * and storeSsoToken refuses to store a token until it is set. provisionDrm runs the fetch and then
 * createDrmInfo. provisionMediaDrm and checkWidevine each turn a DRM outcome into a status and
 * send failures to the error reporter. Account settings from the account agent can switch off SSO
 * storage and the device-ID fetch.
 */
package app.config5

import android.content.Context
import android.media.MediaDrm
import android.media.UnsupportedSchemeException
import android.os.SystemClock
import app.account.sync.AccountAgent
import app.account.sync.AccountAgentApi
import app.agent.AgentManager
import app.agent.BaseAgent
import app.device.id.DeviceIdBuilder
import app.device.id.DeviceIdManager
import app.drm.DrmErrorReporter
import app.drm.DrmManager
import app.drm.ErrorHandler
import app.drm.WidevineDrmInfo
import app.eventlog.CrashHandlerInstaller
import app.lifecycle.ErrorCodes2
import app.lifecycle.UnknownStatusError
import app.agent.DeviceDebugReporter as DeviceIdPrefs
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.deviceauth.esn.WidevineNotSupportedException
import com.netflix.mediaclient.service.deviceauth.esn.WidevinePluginBadStateException
import com.netflix.mediaclient.util.AppInfo
import com.netflix.mediaclient.util.AppPreferences
import com.netflix.mediaclient.util.DeviceClassifier
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import unnamed.StringTable

/**
 * Agent responsible for device authentication.
 * Main responsibilities:
 * 1. Provisioning DRM for content protection (Widevine)
 * 2. Fetching and storing device ID
 * 3. Managing SSO tokens
 */
class DrmDeviceAuthAgent(
    clientContext: PlatformClientContext,
    agents: List<String>,
    errorReporter: DrmErrorReporter,
    coroutineContext: CoroutineContext
): BaseAgent(clientContext, agents), DeviceAuthAgent {
    /**
     * DEVICE_ID_TIMEOUT_MILLIS is in milliseconds and is converted to Long for withTimeoutOrNull
     * in fetchDeviceId, so the poller gets at most 5000 ms.
     */
    companion object {
        const val NO_FLAGS = 0
        private const val DEVICE_ID_TIMEOUT_MILLIS = 5000
    }

    /**
     * The constructor takes a DrmErrorReporter but stores it as ErrorHandler, which is why later
     * calls cast it back to DrmErrorReporter; that cast succeeds because the stored object is the
     * constructor argument.
     */
    private val errorReporter: ErrorHandler = errorReporter
    override val coroutineContext: CoroutineContext = coroutineContext

    /**
     * isEnabled returns widevineEnabled, and initialize sets it and enabledResult to the same
     * stored preference value.
     */
    var widevineEnabled = false
    var enabledResult = false

    /**
     * Stays null until setDeviceId runs or fetchDeviceId resumes with a value from the store;
     * storeSsoToken and provisionDrm both branch on null here.
     */
    private var deviceId: String? = null
    /**
     * Assigned only by a successful createDrmInfo; calling getDeviceIdBuilder before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var drmInfo: DeviceIdBuilder

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so
     * AppInfo.ensureInitialized runs before widevineSession is constructed.
     */
    init {
        AppInfo.ensureInitialized()
    }

    /**
     * One session shared by createDrmInfo, which passes it to DeviceIdManager, and checkWidevine,
     * which calls checkDrmSupport on it.
     */
    private val widevineSession = WidevineDrmInfo()

    init {
        Log.infoFormat(StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""))
    }

    /**
     * Resolved on first use, not at construction; if environment is not an AgentManager, that
     * first access throws ClassCastException.
     */
    val storeApi: NgpStoreApi by lazy { (environment as AgentManager).storeApi }

    override val agentName: String = StringCodec.decode("")

    override fun getDeviceIdBuilder(): DeviceIdBuilder = drmInfo

    /**
     * Builds the event from the status code's name and numeric value, the error's stack trace, and
     * the message as a one-element array; provisionMediaDrm calls this when registration reports
     * an unsupported scheme.
     */
    fun reportDrmError(status: Status, message: String, error: Throwable?) {
        Logger.INSTANCE.logEvent(
            ErrorOccurred(
                null,
                ErrorType.drm,
                ErrorDetails(
                    status.getStatusCode().name,
                    status.getStatusCode().value.toString(),
                    false,
                    Log.stackTraceToString(error),
                    arrayOf(message)
                ),
                null
            )
        )
    }

    /**
     * Logs the old ID next to the new one before overwriting it, so the log shows what was
     * replaced.
     */
    override fun setDeviceId(deviceId: String) {
        Log.debug(
            StringCodec.decode(""),
            "${StringCodec.decode("")}${this.deviceId}${StringCodec.decode("")}$deviceId"
        )
        this.deviceId = deviceId
        // Clears DeviceIdPrefs.extraValue whenever a new device ID is set.
        DeviceIdPrefs.extraValue = null
        // Persists the ID with the current wall-clock time and this package as writer.
        val blob = NgpStoreApi.NgpDeviceIdStoreBlob()
        blob.deviceIdToken = deviceId
        blob.creationTimeInMs = System.currentTimeMillis()
        blob.writer = context.packageName
        storeApi.writeDeviceIdStore(blob)
    }

    /**
     * Writes the token only when SSO is not disabled and a device ID is known; in every other case
     * it returns without writing.
     */
    override fun storeSsoToken(ssoToken: String) {
        val environment = environment as AgentManager
        val agent = environment.findAgent(AccountAgentApi::class.java) as AccountAgentApi?
        val config = (agent as AccountAgent?)?.let { it.stateLazy.value.getConfig().androidSdkConfig }

        // A missing account agent leaves config null, and null is not equal to true, so storage
        // goes ahead.
        if (config?.ssoDisabled == true) {
            Log.debug(StringCodec.decode(""), context.packageName + StringCodec.decode(""))
            return
        }

        // With no device ID, the token is dropped and a Throwable is sent to the crash handler
        // rather than thrown to the caller.
        if (deviceId == null) {
            Log.error(StringCodec.decode(""), StringCodec.decode(""))
            val errorMsg = StringCodec.decode("")

            Log.errorFormat(StringCodec.decode(StringTable.lookup(8609)), StringCodec.decode(""), errorMsg)
            CrashHandlerInstaller.reportException(Throwable(errorMsg))
            return
        }

        Log.debug(StringCodec.decode(""), StringCodec.decode(""))

        // The SSO blob records the time and this package as writer.
        val blob = NgpStoreApi.NgpSsoStoreBlob()
        blob.creationTimeInMs = System.currentTimeMillis()
        blob.ssoToken = ssoToken
        blob.writer = context.packageName
        storeApi.writeSsoStore(blob)
    }

    override fun isEnabled() = widevineEnabled

    /**
     * The first check that matches decides the code, so a device that passes both the type-5 and
     * type-3 checks gets 5; one that passes none gets 2.
     */
    override fun getDeviceType(): Int {
        val context: Context = clientContext.getContext()

        // device type codes, checked in priority order
        return when {
            DeviceClassifier.isDeviceType7(context) -> 7
            DeviceClassifier.isDeviceType5(context) -> 5
            DeviceClassifier.isDeviceType6(context) -> 6
            DeviceClassifier.isDeviceType8(context) -> 8
            DeviceClassifier.isDeviceType3(context) -> 3
            else -> 2
        }
    }

    /**
     * Intentionally empty: this agent has no prepare step.
     */
    override fun prepare() {}

    override fun getDeviceId() = deviceId

    /**
     * Called once the agent is set up; after it returns, a coroutine retries the status work in
     * the background.
     */
    override fun initialize() {
        // The flag defaults to false when nothing is stored.
        enabledResult = AppPreferences.getBoolean(context, StringCodec.decode(""), false)
        Log.verbose(StringCodec.decode(""), StringCodec.decode("") + enabledResult)

        widevineEnabled = enabledResult

        // The stored flag is removed right after it is read, so it applies to one initialize only;
        // a later initialize reads the default false unless the flag was written again.
        AppPreferences.remove(context, StringCodec.decode(""))

        // Runs in this agent's coroutine context, so initialize returns without waiting for
        // StatusRetryLambda.
        launch { StatusRetryLambda(this@DrmDeviceAuthAgent).run() }
    }


    /**
     * Reads the device ID when none is known yet and the account settings don't
     * disable it, then creates the DRM info and returns the resulting status.
     */
    suspend fun provisionDrm(): UnknownStatusError {
        // A device ID set earlier through setDeviceId skips the store read, but createDrmInfo
        // below still runs.
        if (deviceId == null) {
            val environment = environment as AgentManager
            val agent = environment.findAgent(AccountAgentApi::class.java) as AccountAgentApi?
            val config = (agent as AccountAgent?)?.let { it.stateLazy.value.getConfig().androidSdkConfig }

            // A null config, for example with no account agent, counts as not disabled, so the
            // fetch runs.
            if (config?.deviceIdTokenDisabled != true) {
                Log.debug(StringCodec.decode(""), context.packageName + StringCodec.decode(""))

                fetchDeviceId()
            }
        }

        // Runs whether or not a device ID was found.
        return createDrmInfo()
    }

    /**
     * Waits up to five seconds for [DeviceIdPoller], then reads the device ID
     * from the NGP store.
     */
    suspend fun fetchDeviceId() {
        Log.verbose(StringCodec.decode(""), StringCodec.decode(""))

        // withTimeoutOrNull returns null on timeout, so the logged flag is true only when the
        // poller finished within 5000 ms with true; the store is read in every case.
        val withinValidationWindow = withTimeoutOrNull(DEVICE_ID_TIMEOUT_MILLIS.toLong()) { DeviceIdPoller(this@DrmDeviceAuthAgent).run() }

        Log.verbose(StringCodec.decode(""), StringCodec.decode("") + (withinValidationWindow == true))

        val startMs = System.currentTimeMillis()

        // Suspends until the callback chain resumes the continuation, then replaces deviceId with
        // that value, which may differ from the old one.
        deviceId = suspendCoroutine { continuation ->
            storeApi.readDeviceIdStore(DeviceIdStoreCallback(DeviceIdCallback(startMs, this, continuation)))
        }
    }

    /**
     * Suspends until StatusCallback resumes with the registration result, or resumes at once with
     * an error status if register throws UnsupportedSchemeException synchronously.
     */
    suspend fun provisionMediaDrm(): Status = suspendCoroutine { continuation ->
        try {
            Log.verbose(StringCodec.decode(""), StringCodec.decode(""))
            val startTimeMillis = System.currentTimeMillis()
            clientContext.getContext()
            DrmManager.register(
                (environment as AgentManager).activityCallbacks,
                this,
                errorReporter,
                StatusCallback(startTimeMillis, continuation, this)
            )
        } catch (error: UnsupportedSchemeException) {
            Log.logExceptionFormat(StringCodec.decode(""), error, StringCodec.decode(""))
            // The unsupported-scheme status is reported as a DRM event and returned as this
            // method's result instead of being thrown.
            val status = ErrorCodes2.DRM_PROVISION_UNSUPPORTED_SCHEME!!
            reportDrmError(status, StringCodec.decode(""), error)
            continuation.resume(status)
        }
    }

    /**
     * Maps the outcome of building the device-ID info to a status: OK on success,
     * DRM_STATE_FAILURE for a MediaDrm state error, DEVICE_ID_FAILURE for anything else.
     */
    fun createDrmInfo(): UnknownStatusError {
        return try {
            // elapsedRealtime is monotonic, so the logged duration is not affected by wall-clock
            // changes.
            val startTimeMillis = SystemClock.elapsedRealtime()
            drmInfo = DeviceIdManager(clientContext.getContext(), getDeviceType(), widevineSession).computeId()
            Log.debugFormat(StringCodec.decode(""), StringCodec.decode(""), SystemClock.elapsedRealtime() - startTimeMillis)
            ErrorCodes2.OK
        } catch (error: MediaDrm.MediaDrmStateException) {
            Log.logExceptionFormat(StringCodec.decode(""), error, StringCodec.decode(""))
            (errorReporter as DrmErrorReporter).reportError(StatusCode.DRM_STATE_ERROR, error)
            // On any failure drmInfo is left unchanged, so it keeps an earlier value or stays
            // uninitialized.
            ErrorCodes2.DRM_STATE_FAILURE
        } catch (error: Throwable) {
            (errorReporter as DrmErrorReporter).reportError(StatusCode.DRM_UNKNOWN_ERROR, error)
            ErrorCodes2.DEVICE_ID_FAILURE
        }
    }

    /**
     * Checks DRM support on the shared session and maps each failure type to its own status code;
     * catch clauses are tried in order, so the most specific exception that matches decides the
     * result.
     */
    fun checkWidevine(): UnknownStatusError {
        return try {
            val startTimeMillis = SystemClock.elapsedRealtime()
            widevineSession.checkDrmSupport()
            Log.debugFormat(StringCodec.decode(""), StringCodec.decode(""), SystemClock.elapsedRealtime() - startTimeMillis)
            ErrorCodes2.OK
        } catch (error: UnsupportedSchemeException) {
            Log.logExceptionFormat(StringCodec.decode(""), error, StringCodec.decode(""))
            (errorReporter as DrmErrorReporter).reportError(StatusCode.DRM_UNSUPPORTED_SCHEME, error)
            ErrorCodes2.UNSUPPORTED_SCHEME
        } catch (error: WidevineNotSupportedException) {
            // The two Widevine support failures are reported with a null throwable, so only their
            // status code reaches the reporter.
            Log.errorFormat(StringCodec.decode(""), StringCodec.decode(""), error)
            (errorReporter as DrmErrorReporter).reportError(StatusCode.WIDEVINE_NOT_SUPPORTED, null)
            ErrorCodes2.WIDEVINE_NOT_SUPPORTED
        } catch (error: WidevinePluginBadStateException) {
            Log.errorFormat(StringCodec.decode(""), StringCodec.decode(""), error)
            (errorReporter as DrmErrorReporter).reportError(StatusCode.WIDEVINE_PLUGIN_BAD_STATE, null)
            ErrorCodes2.WIDEVINE_PLUGIN_BAD_STATE
        } catch (error: IllegalStateException) {
            Log.logExceptionFormat(StringCodec.decode(""), error, StringCodec.decode(""))
            (errorReporter as DrmErrorReporter).reportError(StatusCode.DRM_STATE_ERROR, error)
            ErrorCodes2.DRM_STATE_FAILURE
        } catch (error: Throwable) {
            Log.logExceptionFormat(StringCodec.decode(""), error, StringCodec.decode(""))
            (errorReporter as DrmErrorReporter).reportError(StatusCode.DRM_UNKNOWN_ERROR, error)
            // Any other failure is reported as unknown and returns WIDEVINE_FAILURE.
            ErrorCodes2.WIDEVINE_FAILURE
        }
    }
}
