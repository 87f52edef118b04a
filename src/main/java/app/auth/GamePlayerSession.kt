/*
 * On initialize, this agent restores the stored device and profile ids, starts a client-logging
 * session when they allow it, and then wires a DeviceSession, ControllerMonitor, AuthSession and
 * GameplayTracker together. sessionState and sessionHelper stay null until initialize has run, and
 * the methods that use them check them first. onSessionReady requests status when the user is
 * logged in, onPlayerAccessChanged starts or stops gameplay as the profile's activation flips, and
 * getSessionId hands out the DeviceSession's id.
 */
package app.auth

import app.agent.BaseAgent
import app.items.ItemDefaults
import app.lifecycle.ErrorCodes2
import app.status.StatusRepository
import com.netflix.cl.Logger
import com.netflix.cl.model.event.session.action.pft.RunTest
import com.netflix.cl.model.pft.RunType
import com.netflix.cl.model.pft.SourceCodeReference
import com.netflix.games.player.access.PlayerAccessEvent
import com.netflix.games.player.access.PlayerAccessEventType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.AppPreferences
import com.netflix.nfgsdk.internal.PlatformClientContext

class GamePlayerSession(
    context: PlatformClientContext,
    list: List<String>,
) : BaseAgent(context, list), ClientLogAgent {

    override val agentName: String
        get() = agentNameText

    @JvmField
    var sessionHelper: GameplayTracker? = null

    @JvmField
    var sessionState: AuthSession? = null

    /**
     * Order matters here: sessionState must be assigned before onSessionReady, which does nothing
     * while it is null, and updateStatus comes last so readiness is reported only once the helpers
     * exist.
     */
    override fun initialize() {
        val ctx = clientContext.getContext()
        Log.debug(sessionLogTag, startMessage)
        val profileId = AppPreferences.getString(ctx, profileIdKey, null)
        val deviceId = AppPreferences.getString(ctx, deviceIdPref, null)
        Log.info(
            sessionLogTag,
            "${logPrefix}${SessionRegistry.session}$deviceLabel${deviceId}$profileLabel$profileId"
        )

        // Source Code Tracking
        val metadata = SourceCodeReference(sourceRepo, sourceFile, sourceRef)

        val mode = AppPreferences.getString(ctx, modeKey, null)
        // Either id may be missing; ready is flagged only when both are present.
        if (deviceId != null && profileId != null) {
            SessionRegistry.ready = true
            Log.debug(sessionLogTag, credentialsMessage)
        }

        // In the development mode, the device id is copied to deviceIdKey and a session is started
        // even if one already exists or the ids are null, replacing SessionRegistry.session.
        // Otherwise a session is started only once, and only when both ids are present.
        if (mode != null && mode == developmentMode) {
            Log.debug(sessionLogTag, "$developmentPrefix$deviceId")
            AppPreferences.putString(ctx, deviceIdKey, deviceId)
            SessionRegistry.session = Logger.INSTANCE.startSession(
                RunTest(null, RunType.development, metadata, null, null, deviceId, profileId, null)
            )
        } else if (SessionRegistry.session == null && profileId != null && deviceId != null) {
            // Run Session though is not in dev mode
            SessionRegistry.session = Logger.INSTANCE.startSession(
                RunTest(null, RunType.development, metadata, null, null, deviceId, profileId, null)
            )
            Log.debug(sessionLogTag, "$sessionStartedPrefix${SessionRegistry.session}")
            Log.debug(sessionLogTag, "$sessionLinkPrefix$deviceId")
        }

        val deviceSession = DeviceSession(clientContext.getContext())
        // The monitor pulls its id through this lambda, so each controller event asks
        // deviceSession for the current id, a call that may create, restore or clear it.
        val controllerMonitor = ControllerMonitor(clientContext.getContext()) {
            deviceSession.getDeviceId()
        }
        val contextHelper = AuthContextHelper(clientContext.getContext())
        val contextHolder = ContextHolder(clientContext.getContext())

        sessionState = AuthSession(
            environment,
            clientContext,
            contextHelper,
            deviceSession,
            contextHolder,
        )

        sessionHelper = GameplayTracker(environment, deviceSession, controllerMonitor)
        onSessionReady(ItemDefaults.DEFAULT)
        // The session is kept from here on: report ready so that the platform's start can complete
        updateStatus(ErrorCodes2.OK)
    }

    /**
     * Does nothing before initialize or when the user is not logged in. Otherwise it requests
     * status with the profile's gamer token, which is null when there is no current profile, and
     * with the stored access token or the default given below.
     */
    fun onSessionReady(itemData: ResultCallback?) {
        val callbacks = sessionState
        if (callbacks != null) {
            Log.info(logTag, requestingMessage)

            if (callbacks.userAgent.userState == UserAgent.UserState.LOGGED_IN) {
                val authSession = callbacks
                val callback = LoggingAuthListener(
                    itemData,
                    authSession,
                )
                val token = authSession.userAgent.currentProfile?.gamerAccessToken
                val userAgent = authSession.userAgent
                // profileGate is cast to ContextHolder to reach its Context; any other type there
                // throws ClassCastException.
                val accessToken: String? = AppPreferences.getString(
                    (authSession.profileGate as ContextHolder).context,
                    accessTokenKey,
                    "",
                )

                // requestStatus receives the listener built above from itemData and authSession.
                StatusRepository(
                    userAgent,
                    accessToken,
                    token,
                ).requestStatus(callback)
            } else {
                Log.info(logTag, notSignedInMessage)
            }
        }
    }

    /**
     * Returns null until initialize has built the tracker; otherwise it calls getDeviceId, so it
     * can create or clear the id as a side effect.
     */
    override fun getSessionId(): String? {
        val tracker = sessionHelper
        return tracker?.gameState?.getDeviceId()
    }

    override fun onPlayerAccessChanged(event: PlayerAccessEvent) {
        val gameplayTracker = sessionHelper
        if (gameplayTracker != null) {
            // wasActivated captures the flag before it is refreshed from the user agent, so
            // comparing old and new finds the transition: true to false stops a running game,
            // false to true starts one that is not running, and no change does neither.
            val wasActivated = gameplayTracker.profileActivated
            gameplayTracker.profileActivated = gameplayTracker.userAgent.isCurrentProfileActivated
            Log.debugFormat(
                playerTag,
                playerAccessFormat,
                wasActivated,
                gameplayTracker.profileActivated,
            )

            if (wasActivated && !gameplayTracker.profileActivated) {
                Log.debug(playerTag, lostMessage)
                if (gameplayTracker.playing.get()) {
                    gameplayTracker.stopGameplay(stopReason)
                }
            } else {
                if (!wasActivated && gameplayTracker.profileActivated) {
                    Log.debug(playerTag, activatedMessage)
                    if (!gameplayTracker.playing.get()) {
                        gameplayTracker.startGameplay(startReason)
                    }
                }

                // The reset sits in the else branch, so a player change that arrives with a loss
                // of activation leaves the timing and id untouched. Otherwise, zeroing startTime
                // and offsetMillis restarts sessionTime at 0, and clearing id and lastUsedAt makes
                // the next getDeviceId produce a new or restored id.
                if (event.eventType() == PlayerAccessEventType.PLAYER_CHANGED) {
                    val deviceSession = gameplayTracker.gameState
                    Log.debug(resetTag, resetMessage)
                    deviceSession.startTime = 0L
                    deviceSession.offsetMillis = 0L
                    deviceSession.idStore.run {
                        id = null
                        lastUsedAt = 0L
                    }
                }
            }
        }
    }

    override fun onNetflixUiShown() {
    }

    override fun onNetflixUiHidden() {
    }

    /**
     * Each value is produced once, when the companion is first initialized, by running
     * ControllerMonitor.decode on its literal.
     */
    companion object {
        private val activatedMessage = ControllerMonitor.decode("")
        private val sessionStartedPrefix = ControllerMonitor.decode("")
        private val credentialsMessage = ControllerMonitor.decode("")
        private val stopReason = ControllerMonitor.decode("")
        private val profileLabel = ControllerMonitor.decode("")
        private val resetMessage = ControllerMonitor.decode("")
        private val developmentMode = ControllerMonitor.decode("")
        private val playerAccessFormat = ControllerMonitor.decode("")
        private val deviceIdKey = ControllerMonitor.decode("")
        private val requestingMessage = ControllerMonitor.decode("")
        private val sessionLinkPrefix = ControllerMonitor.decode("")
        private val lostMessage = ControllerMonitor.decode("")
        private val logTag = ControllerMonitor.decode("")
        private val deviceIdPref = ControllerMonitor.decode("")
        private val deviceLabel = ControllerMonitor.decode("")
        private val startMessage = ControllerMonitor.decode("")
        private val logPrefix = ControllerMonitor.decode("")
        private val notSignedInMessage = ControllerMonitor.decode("")
        private val playerTag = ControllerMonitor.decode("")
        private val resetTag = ControllerMonitor.decode("")
        private val developmentPrefix = ControllerMonitor.decode("")
        private val sourceRepo = ControllerMonitor.decode("")
        private val profileIdKey = ControllerMonitor.decode("")
        private val sessionLogTag = ControllerMonitor.decode("")
        private val accessTokenKey = ControllerMonitor.decode("")
        private val sourceFile = ControllerMonitor.decode("")
        private val modeKey = ControllerMonitor.decode("")
        private val agentNameText = ControllerMonitor.decode("")
        private val startReason = ControllerMonitor.decode("")
        private val sourceRef = ControllerMonitor.decode("")
    }
}
