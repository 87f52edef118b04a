package app.agent

import app.lifecycle.ActivityTracker

/**
 * What the platform shares with its agents: the tracker of the app's activities.
 */
interface AgentEnvironment {
    val activityCallbacks: ActivityTracker

    fun getCallbackList(): ActivityTracker
}
