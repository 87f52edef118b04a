/*
 * Tracks whether a game session is running and reports its start, stop and periodic heartbeats to
 * the Logger. Each event is also copied into ContentWriter when gameState.vibrationSensor is
 * enabled. Construction sets up a handler on the agent manager's worker looper and registers a
 * ProfileGateListener, then runs the first refreshAppState and posts the first heartbeat. Gameplay
 * starts from refreshAppState once the current profile is activated and an activity exists.
 * stopGameplay saves the elapsed session time into gameState.offsetMillis, and startGameplay keeps
 * that value unless the id has changed. The heartbeat runs on the handler and reposts itself every
 * HEARTBEAT_INTERVAL_MS while activities exist.
 */
package app.auth

import android.os.Handler
import app.agent.AgentEnvironment
import app.agent.AgentManager
import app.lifecycle.ActivityTracker
import app.provider.ContentWriter
import app.provider.EventType
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.AppHeartbeat
import com.netflix.cl.model.event.discrete.game.AppStateChanged
import com.netflix.cl.model.event.discrete.game.GameHeartbeat
import com.netflix.cl.model.event.discrete.game.GameplayStart
import com.netflix.cl.model.event.discrete.game.GameplayStop
import com.netflix.cl.model.game.AppStateType
import com.netflix.games.player.access.PlayerAccessEvent
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.AppPreferences
import com.netflix.mediaclient.util.ConnectivityUtils
import com.netflix.mediaclient.util.Inner as TimeUtils
import java.util.Optional
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class GameplayTracker(environment: AgentEnvironment, @JvmField val gameState: DeviceSession, val stateListener: ControllerMonitor) {
    val appState: ActivityTracker
    /**
     * appForegrounded and profileActivated are snapshots written only by refreshAppState, which
     * needs both to be true before it starts gameplay.
     */
    @JvmField
    var appForegrounded: Boolean = false
    @JvmField
    var profileActivated = false
    @JvmField
    val handler: Handler
    /**
     * The same Runnable instance is used for every post, so removeCallbacks in sendHeartbeat can
     * cancel any pending one.
     */
    @JvmField
    val heartbeatRunnable: Runnable = Runnable { this.sendHeartbeat() }
    /**
     * Set true at the end of startGameplay and false at the end of stopGameplay; as an
     * AtomicBoolean, reads from other threads see the latest set.
     */
    @JvmField
    val playing: AtomicBoolean = AtomicBoolean(false)
    /**
     * Set true by refreshAppState when both conditions hold; nothing in this class sets it back to
     * false.
     */
    @JvmField
    val ready: AtomicBoolean = AtomicBoolean(false)
    @JvmField
    var started: Boolean = false
    @JvmField
    val userAgent: UserAgent

    init {
        // The cast throws ClassCastException if environment is any other AgentEnvironment. The
        // worker looper, lifecycle callbacks and agent lookup all come from AgentManager.
        val agentManager = environment as AgentManager
        handler = Handler(agentManager.workerThread.getLooper())
        appState = agentManager.lifecycleCallbacks
        agentManager.getCallbackList().addUiListener(ProfileGateListener(this))
        userAgent = agentManager.findAgent(UserAgent::class.java) as UserAgent
        // Runs before the first heartbeat is posted, so gameplay starts during construction if the
        // profile is already active and an activity exists.
        refreshAppState()
        handler.post(heartbeatRunnable)
        // The state is logged as a change from none, which gives the foreground or background
        // reading at startup.
        val type = if (appState.hasActivities()) AppStateType.foregrounded else AppStateType.backgrounded
        Logger.logEvent(AppStateChanged(gameState.getDeviceId(), type, AppStateType.none))
    }

    // Sends heartbeats while the app is in the foreground and reschedules itself.
    fun sendHeartbeat() {
        // Clears any pending post first, so a direct call and a scheduled one never leave two
        // heartbeat loops queued.
        handler.removeCallbacks(heartbeatRunnable)
        // With no activity present nothing is reposted and the loop ends. Within this class, only
        // init posts heartbeatRunnable from outside the loop.
        if (appState.hasActivities()) {
            Logger.logEvent(AppHeartbeat())
            val currentSessionTime = gameState.sessionTime
            val sessionId = gameState.getDeviceId()
            val sb: StringBuilder
            // A game heartbeat is sent only when the session has time on it and an id exists. The
            // debug line below is built in both cases.
            if (currentSessionTime > 0 && sessionId != null) {
                val gameHeartbeat = GameHeartbeat(currentSessionTime, sessionId)
                Logger.logPriorityEvent(gameHeartbeat, ControllerMonitor.decode(""))
                val vibrationSensor = gameState.vibrationSensor
                if (vibrationSensor.enabled) {
                    val jsonObj = gameHeartbeat.toJSONObject()
                    Log.debugFormat(ControllerMonitor.decode(""), ControllerMonitor.decode(""), jsonObj)
                    ContentWriter.insertValue(vibrationSensor.context, EventType.HEARTBEAT.getKey(), jsonObj.toString())
                }
                sb = StringBuilder(ControllerMonitor.decode(""))
            } else {
                sb = StringBuilder(ControllerMonitor.decode(""))
            }
            sb.append(sessionId)
            sb.append(ControllerMonitor.decode(""))
            sb.append(currentSessionTime)
            Log.debug(ControllerMonitor.decode(""), sb.toString())
            // The repost (60000 ms) happens only on the foreground path.
            handler.postDelayed(heartbeatRunnable, HEARTBEAT_INTERVAL_MS)
        }
    }

    fun startGameplay(reason: String) {
        Log.debugFormat(ControllerMonitor.decode(""), ControllerMonitor.decode(""), reason)
        val vibrationSensor = gameState.vibrationSensor
        val str = AppPreferences.getString(vibrationSensor.context, ControllerMonitor.decode(""), null)
        // A stored preference equal to the decoded value turns event copying on. A missing or
        // different value leaves vibrationSensor.enabled as it was, and nothing here turns it off.
        if (str != null && str == ControllerMonitor.decode("")) {
            vibrationSensor.enabled = true
        }
        // The id is read both before and after lastUsedAt and startTime are reset, so the two
        // reads bracket those writes.
        val previousId = gameState.getDeviceId()
        gameState.idStore.lastUsedAt = 0L
        gameState.startTime = TimeUtils.now()
        val deviceId = gameState.getDeviceId()
        // If areEqual reports that the ids differ, the session time kept in offsetMillis by
        // stopGameplay is cleared; an equal id keeps it.
        if (!ConnectivityUtils.areEqual(previousId, deviceId)) {
            gameState.offsetMillis = 0L
        }
        val gameplayStart = GameplayStart(deviceId)
        Logger.logPriorityEvent(gameplayStart, ControllerMonitor.decode(""))
        val vibrationSensor2 = gameState.vibrationSensor
        if (vibrationSensor2.enabled) {
            val jsonObj = gameplayStart.toJSONObject()
            Log.debugFormat(ControllerMonitor.decode(""), ControllerMonitor.decode(""), jsonObj)
            ContentWriter.insertValue(vibrationSensor2.context, EventType.GAMEPLAY_START.getKey(), jsonObj.toString())
        }
        val sb = StringBuilder(ControllerMonitor.decode(""))
        sb.append(deviceId)
        sb.append(ControllerMonitor.decode(""))
        sb.append(gameState.sessionTime)
        Log.debug(ControllerMonitor.decode(""), sb.toString())
        // scanDevices runs before playing is set, so a reader sees playing as true only after the
        // start event and the scan.
        stateListener.scanDevices()
        playing.set(true)
    }

    /**
     * playing is not checked, so each call made while both flags are true starts gameplay again
     * and logs another GameplayStart.
     */
    fun refreshAppState() {
        profileActivated = userAgent.isCurrentProfileActivated
        appForegrounded = appState.hasActivities()
        Log.debugFormat(ControllerMonitor.decode(""), ControllerMonitor.decode(""), profileActivated, appForegrounded)
        if (profileActivated && appForegrounded) {
            Log.debug(ControllerMonitor.decode(""), ControllerMonitor.decode(""))
            ready.set(true)
            startGameplay(ControllerMonitor.decode(""))
        }
    }

    /**
     * Order matters here: sessionTime is read for the log, the stop event and offsetMillis before
     * startTime is zeroed.
     */
    fun stopGameplay(s: String) {
        Log.debugFormat(ControllerMonitor.decode(""), ControllerMonitor.decode(""), s)
        val deviceId = gameState.getDeviceId()
        val sb = StringBuilder(ControllerMonitor.decode(""))
        sb.append(deviceId)
        sb.append(ControllerMonitor.decode(""))
        sb.append(gameState.sessionTime)
        Log.debug(ControllerMonitor.decode(""), sb.toString())
        val idStore = gameState.idStore
        // lastUsedAt gets the stop time here, and startGameplay sets it back to 0.
        idStore.lastUsedAt = TimeUtils.now()
        val gameplayStop = GameplayStop(gameState.sessionTime, deviceId)
        Logger.logPriorityEvent(gameplayStop, ControllerMonitor.decode(""))
        val vibrationSensor = gameState.vibrationSensor
        if (vibrationSensor.enabled) {
            val jsonObj = gameplayStop.toJSONObject()
            Log.debugFormat(ControllerMonitor.decode(""), ControllerMonitor.decode(""), jsonObj)
            ContentWriter.insertValue(vibrationSensor.context, EventType.GAMEPLAY_STOP.getKey(), jsonObj.toString())
        }
        gameState.offsetMillis = gameState.sessionTime
        gameState.startTime = 0L
        playing.set(false)
    }

    companion object {
        @JvmField
        val HEARTBEAT_INTERVAL_MS: Long = TimeUnit.SECONDS.toMillis(60)

        /**
         * Returns true only when both player ids are non-null and unequal. For example, null to
         * "a" gives false, "a" to "b" gives true, and "a" to "a" gives false.
         */
        fun playerChanged(playerAccessEvent: PlayerAccessEvent?): Boolean {
            if (playerAccessEvent == null) {
                return false
            }
            val previousId = Optional.ofNullable(playerAccessEvent.previous).map { info -> info.playerId }.orElse(null)
            val currentId = Optional.ofNullable(playerAccessEvent.current).map { info -> info.playerId }.orElse(null)
            return previousId != null && currentId != null && previousId != currentId
        }
    }
}
