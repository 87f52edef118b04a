/*
 * Tracks navigation levels for logging. Each tracked activity gets an integer key that serves as
 * its level. Levels are grouped per task in push order, and each level owns a list of screen
 * entries whose logging sessions are started and ended over the activity's lifecycle. The
 * lifecycle callbacks drive the flow: onCreate assigns or restores a key, onDataReady pushes or
 * resumes the level, and onStop or onBackPressed end it. Level state survives recreation through
 * the saved-instance bundle. Every method is synchronized on the tracker, so nested calls reenter
 * the same lock.
 */
package app.logging.exclusive

import android.app.Activity
import android.os.Bundle
import android.util.SparseArray
import app.activity.ActivityListener
import app.logging.BaseLogger
import app.navigation.trackScreen
import com.netflix.cl.ExtLogger
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.TrackingInfo
import com.netflix.cl.model.event.session.NavigationLevel
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.action.Navigate
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import java.util.LinkedList
import java.util.WeakHashMap

/**
 * sessionHandler opens the per-entry screen sessions, while onSessionStart and onSessionEnd fire
 * when the app-wide NavigationLevel session opens and closes.
 */
class NavigationTracker(private val sessionHandler: SessionBackend, private val onSessionStart: () -> Unit, private val onSessionEnd: () -> Unit) : ActivityListener {

    /**
     * Starts at 1, so every generated key is positive; restoreLevel rejects keys of zero or below.
     */
    private var nextKey = 1
    /**
     * Weak keys let a discarded activity drop out without an explicit remove; each value is a
     * level key held by one activity.
     */
    private val activityKeys = WeakHashMap<NetflixActivity, Int>()
    /**
     * Per task id, the level keys in the order they were pushed; the last one is the task's top
     * level.
     */
    private val taskLevels = SparseArray<ArrayList<Int>>()
    /**
     * A value of -1 means no task; buildSavedState falls back to this when a back press has
     * cleared currentTaskId.
     */
    private var previousTaskId = -1
    private var currentTaskId = -1
    /**
     * Per level key, the screen entries shown on that level; a sessionId of -1 marks an entry
     * whose session isn't running.
     */
    private val levelSessions = SparseArray<LinkedList<NavigationEntry>>()
    /**
     * Id of the app-wide NavigationLevel session, opened by the first onCreate and closed when the
     * last tracked activity leaves.
     */
    private var exclusiveSessionId: Long? = null

    @Synchronized
    override fun onSaveInstanceState(activity: NetflixActivity, savedInstanceState: Bundle) {
        // Untracked activities save nothing here.
        val key = activityKeys[activity]
        if (key != null) {
            val savedState = buildSavedState(key)
            savedInstanceState.putBundle(StringDecryptor.decode(""), savedState)
        }
    }

    @Synchronized
    override fun onCreate(activity: NetflixActivity, outState: Bundle?) {
        // A new app-wide session is started, and onSessionStart fired, only while none is open.
        if (exclusiveSessionId == null) {
            exclusiveSessionId = Logger.startSession(NavigationLevel(AppView.netflixGameUi, null))
            onSessionStart.invoke()
        }
        if (outState == null) {
            // pick the next key that no tracked activity holds yet
            var generateKey: Int
            // Restored keys may already be taken, so the loop skips them: with nextKey 3 and key 3
            // held, 3 is skipped and 4 is assigned, leaving nextKey at 5.
            do {
                generateKey = nextKey++
            } while (activityKeys.containsValue(generateKey))
            activityKeys[activity] = generateKey
            // A fresh activity's level is pushed later, in onDataReady.
            return
        }
        val savedBundle = outState.getBundle(StringDecryptor.decode(""))
        if (savedBundle != null) {
            val savedKey = savedBundle.getInt(StringDecryptor.decode(""))
            // Detach the restored key from any other activity so that the key maps to exactly one
            // activity.
            activityKeys.entries.find { it.value == savedKey }?.also {
                activityKeys.remove(it.key)
            }
            activityKeys[activity] = savedKey
            // If this task has no list yet, the whole saved level list is restored; otherwise only
            // this activity's level is merged in.
            if (taskLevels[activity.taskId] == null) {
                restoreTaskLevels(activity, savedBundle)
            } else {
                restoreLevel(activity.taskId, savedKey, savedBundle)
            }
        }
    }

    @Synchronized
    fun switchTask(taskId: Int) {
        Log.debug(logTag, StringDecryptor.decode("") + taskId)
        // resume all levels for the new task
        for (oldLevel in taskLevels[taskId].orEmpty()) {
            // Entries that are already running are skipped, and passing transition as true
            // suppresses the per-entry navigate session.
            startLevelSessions(true, oldLevel)
        }
        previousTaskId = currentTaskId
        currentTaskId = taskId
    }

    @Synchronized
    fun restoreTaskLevels(activity: Activity, savedInstanceState: Bundle) {
        val levels = savedInstanceState.getIntegerArrayList(StringDecryptor.decode(""))
        if (levels != null) {
            Log.debug(logTag, StringDecryptor.decode("") + levels.joinToString(separator = ""))
            // The saved list object itself becomes the task's list; restoreLevel's contains check
            // keeps it free of duplicates.
            taskLevels.put(activity.taskId, levels)
            levels.forEach { level -> restoreLevel(activity.taskId, level, savedInstanceState) }
            return
        }
        Log.error(logTag, StringDecryptor.decode(""))
    }

    @Synchronized
    override fun onDataReady(activity: NetflixActivity) {
        Log.debug(logTag, StringDecryptor.decode(""))
        val activityKey = activityKeys[activity]

        if (activityKey != null) {

            // remove returns true when the key was already listed (restored from saved state); the
            // key is then re-added at the end so it becomes the task's top level.
            val isLevelRestored = taskLevels[activity.taskId]?.remove(activityKey) ?: false
            if (isLevelRestored) {
                taskLevels[activity.taskId].add(activityKey)
            }
            // A new key pushes a level and opens its first session; a known key either resumes a
            // different task's levels or restarts only this level's stopped entries.
            if (isLevelRestored.not()) {
                Log.debug(logTag, StringDecryptor.decode(""))
                pushLevel(activityKey, activity)
            } else if (currentTaskId != activity.taskId) {
                switchTask(activity.taskId)
            } else {
                startLevelSessions(false, activityKey)
            }

            // pushLevel and startLevelSessions leave the current task untouched, so it is set here
            // for every tracked activity.
            currentTaskId = activity.taskId
            return
        }

        Log.error(logTag, StringDecryptor.decode("") + activity)
    }

    @Synchronized
    fun restoreLevel(taskId: Int, level: Int?, savedInstanceState: Bundle) {

        Log.debug(logTag, StringDecryptor.decode("") + level)

        // Keys of zero or below, and tasks without a level list, are rejected with an error log.
        if (level != null && level > 0 && taskLevels[taskId] != null) {
            if (taskLevels[taskId].contains(level).not()) {
                taskLevels[taskId].add(level)
            }

            // Existing entries are kept; only a missing level is rebuilt from the saved view
            // names.
            if (levelSessions[level] == null) {
                val sessions = LinkedList<NavigationEntry>()
                savedInstanceState.getStringArrayList(level.toString())?.forEach {
                    Log.debug(logTag, StringDecryptor.decode("") + it)
                    // Only view names are saved, so restored entries get sessionId -1 and no
                    // tracking info; startLevelSessions opens their sessions later.
                    sessions.add(NavigationEntry(view = AppView.valueOf(it), sessionId = -1, trackingInfo = null))
                }
                levelSessions.put(level, sessions)
            }
            return
        }

        Log.error(logTag, StringDecryptor.decode("") + level)
    }

    @Synchronized
    fun buildSavedState(key: Int): Bundle {
        val bundle = Bundle()
        // After a back press clears the current task, the previous task is saved; if both are -1,
        // the bundle stays empty.
        val cTaskId = if (currentTaskId != -1) currentTaskId else previousTaskId
        if (cTaskId > -1) {
            bundle.putInt(StringDecryptor.decode(""), key)
            taskLevels[cTaskId]?.also {
                bundle.putIntegerArrayList(StringDecryptor.decode(""), it)
                // Each level's view names are stored under the level number as a string, which is
                // the key restoreLevel reads back.
                it.forEach { level ->
                    bundle.putStringArrayList(level.toString(), arrayListOf<String>().also { ids ->
                        levelSessions[level]?.forEach { entry -> ids.add(entry.view.name) }
                    })
                }
            }
        }

        return bundle
    }

    @Synchronized
    fun ensureTaskList(taskId: Int) {
        // The list is created once and never replaced.
        if (taskLevels.indexOfKey(taskId) < 0) {
            taskLevels.put(taskId, ArrayList())
        }
    }

    @Synchronized
    fun pushLevel(key: Int, activity: NetflixActivity) {
        ensureTaskList(activity.taskId)
        // Appending makes this key the task's top level.
        taskLevels[activity.taskId]?.add(key)
        val origination = activity.origination
        // Null when the activity has no origination.
        val trackingInfo = if (origination != null) OriginTrackingInfo(origination.name) else null
        enterLevel(activity, activity.uiScreen, trackingInfo)
    }

    @Synchronized
    fun removeLevel(key: Int, activity: NetflixActivity) {
        val levelKey = activityKeys[activity]
        // Acts only while the activity is still mapped to key, so callers remove it from
        // activityKeys afterwards.
        if (levelKey != null && levelKey == key) {

            (0 until taskLevels.size()).forEach { index -> taskLevels.valueAt(index)?.remove(key) }
            levelSessions.remove(key)
            trackScreen(activity, activity.uiScreen, null)
        }
    }

    @Synchronized
    fun endTaskLevels(taskId: Int) {
        // Each level ends shallowly: running entries log a close-app navigation to the background,
        // and no render session is ended.
        taskLevels[taskId]?.forEach { level -> endLevel(level, true, null) }
    }

    @Synchronized
    fun startNavigateSession(view: AppView?, command: CommandValue?, trackingInfo: TrackingInfo?) {

        // A Navigate session opens only when logging is enabled and no exclusive session under
        // that name is active; otherwise the call does nothing.
        val activeSession = if (Logger.isDisabled()) null else Logger.getExclusiveSession(StringDecryptor.decode(""))
        if (activeSession == null) {

            if (!Logger.isDisabled()) {
                Log.debug(logTag, StringDecryptor.decode("") + view)
                Logger.startSession(Navigate(view, null, command, trackingInfo))
            }
        }
    }

    @Synchronized
    fun startLevelSessions(transition: Boolean, levelKey: Int) {

        Log.debug(logTag, StringDecryptor.decode("") + levelKey + StringDecryptor.decode("") + transition)

        levelSessions[levelKey]?.forEach { entry ->

            if (entry.sessionId != -1L) return@forEach

            // if a transition has been performed, no need to start a navigate session
            if (transition.not()) {
                startNavigateSession(null, null, null)
            }
            // The returned id marks the entry as running, so a repeated call skips it.
            entry.sessionId = sessionHandler.startSession(entry.view, entry.trackingInfo)
        }
    }

    @Synchronized
    fun enterLevel(activity: NetflixActivity, view: AppView, trackingInfo: TrackingInfo?) {

        val levelKey = activityKeys[activity]
        if (levelKey != null) {

            // enter level if this is a transition from another ui level
            if (levelSessions.size() != 0) {
                startNavigateSession(view, null, trackingInfo)
            }

            // create empty state if it hasn't been created yet
            if (levelSessions[levelKey] == null) {
                levelSessions.put(levelKey, LinkedList<NavigationEntry>())
            }

            // The entry's session is opened immediately and the entry is appended as the level's
            // latest screen.
            val entry = NavigationEntry(view, sessionHandler.startSession(view, trackingInfo), trackingInfo)
            levelSessions[levelKey]?.add(entry)
        } else {
            Log.error(logTag, StringDecryptor.decode("") + activity)
        }
        // The render session starts even when the activity is untracked.
        activity.startRenderNavigationLevelSession()
    }

    @Synchronized
    fun endExclusiveSession() {
        val session: Session? = if (Logger.isDisabled()) null else Logger.getExclusiveSession(StringDecryptor.decode(""))
        if (session != null) {
            if (!Logger.isDisabled()) {
                val activeSession = Logger.getExclusiveSession(StringDecryptor.decode("")) as Navigate?
                Log.debug(logTag, "${StringDecryptor.decode("")}${activeSession?.view} ${activeSession?.parentView}")
                // Logs the active exclusive session's view and parent, then ends the exclusive
                // action; nothing happens when logging is disabled or no such session exists.
                ExtLogger.endExclusiveAction(StringDecryptor.decode(""))
            }
        }
    }

    @Synchronized
    fun endLevel(levelKey: Int, shallow: Boolean, renderListener: NetflixActivity?) {

        // A deep end with levels 1 and 2 present logs a back navigation for each running entry. A
        // deep end of the only level logs no navigation. A shallow end logs a close-app
        // navigation.
        val shouldEndNavigationSession = !shallow && levelSessions.size() > 1
        levelSessions[levelKey]?.forEach { state ->
            if (state.sessionId != -1L) {
                if (shouldEndNavigationSession) {
                    startNavigateSession(AppView.backButton, CommandValue.BackCommand, state.trackingInfo)
                } else if (shallow) {
                    startNavigateSession(AppView.appBackground, CommandValue.CloseAppCommand, state.trackingInfo)
                }

                // end current screen render nested session
                renderListener?.endRenderNavigationLevelSession(RenderCompletionReason.LEVEL_ENDED)

                if (!Logger.isDisabled()) {
                    Log.debug(logTag, StringDecryptor.decode("") + state.sessionId + StringDecryptor.decode(""))
                    Logger.endSession(state.sessionId)
                }
                // Reset even when logging is disabled, so startLevelSessions can restart the entry
                // later.
                state.sessionId = -1
            }
        }
    }

    @Synchronized
    override fun onStop(activity: NetflixActivity) {
        // A configuration change only forgets the instance; the recreated activity recovers its
        // key from the saved bundle in onCreate.
        if (activity.isChangingConfigurations) {
            activityKeys.remove(activity)
            return
        }
        val key = activityKeys[activity]
        if (key != null) {
            // endLevel must run before removeLevel, which deletes the level's entries, and
            // removeLevel needs the activity still mapped to key.
            endLevel(key, false, activity)
            removeLevel(key, activity)
            activityKeys.remove(activity)
            // When the last tracked activity leaves, the app-wide session is closed and
            // onSessionEnd fires.
            if (activityKeys.isEmpty() && exclusiveSessionId != null) {
                Logger.endSession(exclusiveSessionId!!)
                exclusiveSessionId = null
                onSessionEnd.invoke()
            }
            endExclusiveSession()
        }
    }

    @Synchronized
    override fun onBackPressed(activity: NetflixActivity) {

        if (activity.isChangingConfigurations.not()) {

            val key = activityKeys[activity]

            if (key != null) {

                // A finishing activity gets the same teardown as in onStop.
                if (activity.isFinishing) {
                    endLevel(key, false, activity)
                    removeLevel(key, activity)
                    activityKeys.remove(activity)
                    if (activityKeys.isEmpty() && exclusiveSessionId != null) {
                        Logger.endSession(exclusiveSessionId!!)
                        exclusiveSessionId = null
                        onSessionEnd.invoke()
                    }
                } else {

                    val lastLevel = taskLevels[activity.taskId]?.last()

                    // when the task's top level is left, end all its levels and reset current task id
                    if (lastLevel == key) {
                        endTaskLevels(activity.taskId)
                        previousTaskId = currentTaskId
                        // With the current task cleared, buildSavedState saves previousTaskId
                        // instead.
                        currentTaskId = -1
                    }
                }
            }
        }
        // Runs on every back press, including during configuration changes and for untracked
        // activities.
        endExclusiveSession()
    }

    companion object companion : BaseLogger()
}
