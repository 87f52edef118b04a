/*
 * Runs and tracks player-access checks against the platform's user agent. Construction registers
 * one access listener and launches a coroutine that suspends until the platform reports a status.
 * On success, initialize binds the ClientLogAgent session; on its first run it also records access
 * info, subscribes to user changes, runs a check and re-awaits status on every app resume.
 * checkPlayerAccess runs a platform client and falls back to GameAuthSession on a skipped step,
 * while handleAccessResult turns the result into a UI flow and an access-info result. accessState,
 * accessEvent and profileSession are shared by all of these paths and reassigned as results
 * arrive.
 */
package app.login

import android.os.SystemClock

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ApiEnd
import com.netflix.cl.model.event.discrete.game.mobile.NetflixUiEnd
import com.netflix.cl.model.event.discrete.game.mobile.PlayerAccessCheck
import com.netflix.cl.model.event.discrete.game.mobile.PlayerAccessCheckEnd
import com.netflix.cl.model.event.discrete.game.mobile.PlayerAccessCheckError
import com.netflix.cl.model.event.discrete.game.mobile.RequestPlayerAccessEnd
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.NetflixResult
import com.netflix.games.player.access.PlayerAccessEvent
import com.netflix.games.player.access.PlayerAccessInfo
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.CompanionHolder as ProfileManager
import com.netflix.mediaclient.service.user.CompanionHolder as ServiceManager
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.menu.MenuSettingType
import com.netflix.mediaclient.util.ActivityUtils
import com.netflix.nfgsdk.internal.GameAppContext

import app.access.PlayerAccessChangeListener
import app.account.sync.AccountAgent
import app.account.sync.ConfigStore
import app.account.sync.ProfileGateOutcome
import app.auth.ClientLogAgent
import app.auth.GamePlayerSession
import app.config.BacktraceReporter
import app.config.BreadcrumbsFactory
import app.gamesdk.PlatformClientFactory
import app.gamesdk.PlatformClientFactory.Companion.create
import app.gamesdk.UiSessionTracker
import app.graphql.input.ConfigSource
import app.state.StateHolder
import app.lifecycle.ErrorCodes2
import app.tracking2.AuthEventSink

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import java.util.UUID

import kotlin.NoWhenBranchMatchedException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.suspendCoroutine
import login.LoginStep
import login.LoginResult

/**
 * Being a CoroutineScope over the injected coroutineContext means every launch in this class runs
 * in that context.
 */
class PlayerAccessManager(
    private val platform: NetflixPlatform,
    val appContext: GameAppContext,
    val userAgent: UserAgent,
    private val profileManager: ProfileManager,
    eventLogger: AuthEventSink,
    override val coroutineContext: CoroutineContext,
    private val sessionFactory: PlatformClientFactory,
    val dataSource: UiSessionTracker,
) : PlayerAccessController, CoroutineScope {
    /**
     * The companion is itself an AccessInfoBuilder, and it is passed as the first argument to
     * AccessInfoBuilder.getAccessInfo wherever current access info is read.
     */
    companion object : AccessInfoBuilder()

    val eventLogger: AuthEventSink = eventLogger
    /**
     * Stays null until initialize finds the ClientLogAgent; checkPlayerAccess dereferences it with
     * !!, so a check must come after a successful initialize. It is cast to GamePlayerSession to
     * read session ids for logged events.
     */
    var profileSession: ClientLogAgent? = null
    /**
     * Every resume leads through awaitStatus to initialize, so this flag keeps the one-time setup
     * (listeners, reporter id, first check) from running more than once.
     */
    private var firstRun = true
    /**
     * Holds the current and previous access info; each update moves the old current into the
     * previous slot.
     */
    var accessEvent = PlayerAccessEvent(null, null)
    private val accessListeners = mutableListOf<PlayerAccessChangeListener>()

    private val stateHolder = StateHolder(platform.getAgentManager().storeApi)
    /**
     * Stays FAILED with NOT_READY until a status arrives; afterwards it is overwritten by failed
     * statuses in awaitStatus and by every completed check.
     */
    var accessState = LoginResult(LoginStep.FAILED, ErrorCodes2.NOT_READY)

    /**
     * checkAccessLocked holds this lock across the status wait and the check, so concurrent
     * callers run their checks one after another.
     */
    val checkMutex = Mutex()
    private val fetchMutex = Mutex()

    init {
        Log.debug(
            AccessStatusCallback.decode(""),
            AccessStatusCallback.decode("")
        )
        // The listener is registered while accessEvent is still empty, so it receives no replay
        // here and only hears later notifications.
        registerPlayerAccessListener()
        // The status wait is launched rather than awaited because a constructor cannot suspend.
        launch {
            awaitStatus()
        }
    }

    /**
     * Each call waits for a fresh platform status. A new check runs only when that status
     * succeeds; on failure, awaitStatus has already set accessState to FAILED with that status,
     * and that state is returned.
     */
    suspend fun checkAccessLocked(reason: String): LoginResult {
        val s = AccessStatusCallback.decode("")
        return checkMutex.withLock {
            Log.debug(
                AccessStatusCallback.decode(""),
                StringBuilder(s).append(reason).toString()
            )
            val status = awaitStatus()
            if (status.isSuccess()) {
                accessState = checkPlayerAccess(reason)
            }
            accessState
        }
    }

    /**
     * Picks a UI flow from the ordinal of state.step. Every path, including the early returns,
     * ends in accessResult, so the returned value depends only on the user agent's current access
     * info; the branch only decides which flow is shown.
     */
    suspend fun handleAccessResult(state: LoginResult, showUi: Boolean): NetflixResult<PlayerAccessInfo> {
        when (state.step.ordinal) {
            0 -> {
                Log.verbose(
                    AccessStatusCallback.decode(""),
                    StringBuilder(AccessStatusCallback.decode("")).append(state.step.name)
                        .append(AccessStatusCallback.decode("")).toString()
                )
                if (showUi) {
                    // Listener notification is moved to the main dispatcher here;
                    // notifyGameUserStatus does not switch threads itself.
                    withContext(Dispatchers.Main) {
                        notifyGameUserStatus()
                    }
                }
            }
            1, 2 -> {
                Log.verbose(
                    AccessStatusCallback.decode(""),
                    StringBuilder(AccessStatusCallback.decode("")).append(state.step).toString()
                )
                appContext.sdkUiApi.completeLoginPasswordUIFlow()
            }
            3 -> {
                // A missing gate reason is passed on as unknown, so the profile gate flow always
                // gets a value.
                val gateReason = state.profileGateReason ?: ProfileGateReason.unknown
                val s = StringBuilder(AccessStatusCallback.decode(""))
                    .append(gateReason)
                    .toString()
                Log.verbose(AccessStatusCallback.decode(""), s)
                appContext.sdkUiApi.completeShowProfileGateFlow(gateReason)
            }
            4 -> {
                // ProfileManager and ServiceManager both alias CompanionHolder, so this cast
                // cannot fail.
                val pm = profileManager as ServiceManager
                // The configured post-login navigation is applied only while the profiles gate has
                // not been shown. A HOME outcome opens the home menu and returns early; any other
                // outcome falls through to the notification.
                if (!pm.profilesGateShown) {
                    val outcome = profileGateOutcome(pm)
                    if (outcome == ProfileGateOutcome.HOME) {
                        val type = MenuSettingType.DISCOVERY_HOME_PRE_PLAY
                        appContext.sdkUiApi.completeShowHomeMenuFlow(null, type)
                        return accessResult(state)
                    }
                }
                if (showUi) {
                    withContext(Dispatchers.Main) {
                        notifyGameUserStatus()
                    }
                }
            }
            5 -> {
                val pm = profileManager as ServiceManager
                if (!pm.profilesGateShown) {
                    val outcome = profileGateOutcome(pm)
                    // This branch reacts only to PROFILE_GATE; for example, a HOME setting here
                    // opens no menu and only notifies when showUi is true.
                    if (outcome == ProfileGateOutcome.PROFILE_GATE) {
                        val type = MenuSettingType.DISCOVERY_PROFILE_GATE_PRE_PLAY
                        appContext.sdkUiApi.completeShowHomeMenuFlow(null, type)
                        return accessResult(state)
                    }
                }
                if (showUi) {
                    withContext(Dispatchers.Main) {
                        notifyGameUserStatus()
                    }
                }
            }
            else -> {
                Log.verbose(
                    AccessStatusCallback.decode(""),
                    StringBuilder(AccessStatusCallback.decode("")).append(state.step)
                        .append(AccessStatusCallback.decode("")).append(state.status).toString()
                )
                // Remaining ordinals hand the failing status to the error flow; no listener
                // notification happens on this path.
                appContext.sdkUiApi.completeCheckPlayerAccessErrorFlow(state.status)
            }
        }
        return accessResult(state)
    }

    /**
     * Reads ngpPostLoginNavigation from the account agent's config store. PROFILE_GATE and HOME
     * map to matching outcomes, and any other value maps to NONE.
     */
    private fun profileGateOutcome(pm: ServiceManager): ProfileGateOutcome {
        val agent = pm.agent as AccountAgent
        val state = (agent.stateLazy.value) as ConfigStore
        val config = state.getConfig()
        val source = config.ngpPostLoginNavigation
        val outcome = when (source) {
            ConfigSource.PROFILE_GATE -> ProfileGateOutcome.PROFILE_GATE
            ConfigSource.HOME -> ProfileGateOutcome.HOME
            else -> ProfileGateOutcome.NONE
        }
        return outcome
    }

    private fun accessResult(state: LoginResult): NetflixResult<PlayerAccessInfo> {
        val userAgent = userAgent
        val info = AccessInfoBuilder.getAccessInfo(Companion, userAgent)
        // With no access info available, the result is error code -3 carrying the state's status
        // message.
        return info?.let { NetflixResult.withData(it) } ?: NetflixResult.withError(-3, state.status.getMessage())
    }

    suspend fun checkPlayerAccess(reason: String): LoginResult {
        // One event id links the start, error and end events of this check. Durations use
        // elapsedRealtime, which is monotonic and unaffected by changes to the wall clock.
        val eventId = UUID.randomUUID().toString()
        val startTime = SystemClock.elapsedRealtime()
        val sessionId = (profileSession as GamePlayerSession?)?.getSessionId()
        val check = PlayerAccessCheck(eventId, sessionId)
        Logger.logEvent(check)

        val context = appContext.context
        val factory = sessionFactory
        val gameApp = appContext
        val pm = profileManager
        val session = profileSession!!
        val client = factory.create(context, gameApp, platform, userAgent, pm, session)
        var result = client.execute()
        // The client may ask for a direct authentication session instead
        if (result.step == LoginStep.SKIPPED) {
            Log.debug(
                AccessStatusCallback.decode(""),
                AccessStatusCallback.decode("")
            )
            val authContext = appContext.context
            ActivityUtils.findActivity(authContext)
            val authApp = appContext
            val authPlatform = platform
            val authUserAgent = userAgent
            val authProfileManager = profileManager
            val authSession = profileSession!!
            // The fallback session replaces the first result, so accessState and the logged events
            // describe the fallback outcome.
            result = GameAuthSession(authContext, authApp, authPlatform, authUserAgent, authProfileManager, authSession).execute()
        }
        accessState = result
        val message = StringBuilder(AccessStatusCallback.decode("")).append(reason)
            .append(AccessStatusCallback.decode(""))
            .append(result)
            .toString()
        Log.verbose(AccessStatusCallback.decode(""), message)
        // The error event is logged only for error statuses, but the end event below is logged for
        // every result.
        if (result.status.isError()) {
            val details = ErrorDetails(result.status.getMessage(), result.status.getStatusCode()?.toString(), false, null, null)
            val errorSessionId = (profileSession as GamePlayerSession?)?.getSessionId()
            val error = PlayerAccessCheckError(1, SystemClock.elapsedRealtime() - startTime, eventId, ErrorType.auth, details, errorSessionId)
            Logger.logEvent(error)
        }
        val endSessionId = (profileSession as GamePlayerSession?)?.getSessionId()
        // The first field is true only when the step is SIGNED_IN.
        val end = PlayerAccessCheckEnd(
            result.step == LoginStep.SIGNED_IN, result.status.getMessage(), result.fromCache,
            1, result.status.getStatusCode()?.toString(),
            SystemClock.elapsedRealtime() - startTime, eventId, endSessionId
        )
        Logger.logEvent(end)
        return result
    }

    suspend fun awaitStatus(): Status {
        Log.debug(
            AccessStatusCallback.decode(""),
            AccessStatusCallback.decode("")
        )
        // Suspends until the platform invokes the registered callback with the continuation. Each
        // call registers its own callback.
        val status = suspendCoroutine<Status> { cont ->
            platform.registerCallback(AuthStatusCallback(cont))
        }
        if (status.isSuccess()) {
            // After the first run, initialize only rebinds profileSession.
            initialize()
        } else {
            accessState = LoginResult(LoginStep.FAILED, status)
        }
        return status
    }

    fun listenForStatus() {
        Log.debug(
            AccessStatusCallback.decode(""),
            AccessStatusCallback.decode("")
        )
        val function = { scheduleRefresh() }
        platform.getAgentManager().getCallbackList().resumeListeners
            .add { function() }
    }

    private fun scheduleRefresh() {
        // Launching lets the resume callback return at once, while the status wait and any check
        // run in this scope.
        launch { awaitStatus() }
    }

    suspend fun initialize() {
        val session = platform.getAgentManager().findAgent(ClientLogAgent::class.java) as ClientLogAgent?
            ?: throw IllegalStateException(AccessStatusCallback.decode(""))
        profileSession = session
        if (firstRun) {
            Log.verbose(
                AccessStatusCallback.decode(""),
                AccessStatusCallback.decode("")
            )
            // The flag is cleared before the suspending check below, so an initialize that runs
            // during that check skips this setup.
            firstRun = false
            val info = AccessInfoBuilder.getAccessInfo(Companion, userAgent)
            val current = accessEvent.current
            // At start both slots are null, so the first event becomes (info, null).
            accessEvent = PlayerAccessEvent(info, current)
            val reporter = BreadcrumbsFactory.getReporter()
            val currentPlayerId = userAgent.currentPlayerId
            (reporter as BacktraceReporter).setGameId(currentPlayerId)
            userAgent.addListener(UserStatusHandler(this))
            accessState = checkPlayerAccess(AccessStatusCallback.decode(""))
            // initialize calls this inside the first-run block, which keeps it to a single resume
            // listener.
            listenForStatus()
        }
    }

    fun registerPlayerAccessListener() {
        val context = appContext.context
        val listener = PlayerAccessChangeListener(context)
        accessListeners.add(listener)
        // Replays the latest event at once when one exists, so a listener added late still learns
        // the current state.
        if (accessEvent.current != null || accessEvent.previous != null) {
            listener.onPlayerAccessChanged(accessEvent)
        }
    }

    // Tells the access listeners who has player access now
    fun notifyGameUserStatus() {
        // For example, an event (A, null) followed by a notification with info B becomes (B, A).
        accessEvent = PlayerAccessEvent(AccessInfoBuilder.getAccessInfo(Companion, userAgent), accessEvent.current)
        for (listener in accessListeners) {
            listener.onPlayerAccessChanged(accessEvent)
        }
    }

    fun logAccessEnd(state: LoginResult?, startMillis: Long, eventId: String, showUi: Boolean) {
        // Branches follow the declaration order of the access state types
        val appView = when (state?.step?.ordinal) {
            null, 0 -> AppView.netflixGameUi
            1, 2 -> AppView.login
            3 -> AppView.profilesGate
            4, 5 -> AppView.netflixGameMenu
            6, 7 -> AppView.errorDialog
            else -> throw NoWhenBranchMatchedException()
        }
        val message = state?.status?.getMessage()
        val sessionId = (profileSession as GamePlayerSession?)?.getSessionId()
        // The two branches format the status code differently. In the UI branch a missing code
        // becomes the text "null" through toString on a nullable value, while the request branch
        // passes null through unchanged.
        val end: ApiEnd = if (showUi) {
            val code = state?.status?.getStatusCode()?.value
            val statusCode = code.toString()
            NetflixUiEnd(statusCode, appView, message, null, false, 1, null, startMillis, eventId, sessionId)
        } else {
            val statusCode = state?.status?.getStatusCode()?.toString()
            RequestPlayerAccessEnd(statusCode, appView, message, null, false, 1, null, startMillis, eventId, sessionId)
        }
        Logger.logEvent(end)
    }
}
