package app.logging.exclusive

import com.netflix.cl.model.AppView
import com.netflix.cl.model.TrackingInfo

/**
 * Starts the logging session of one navigation level; [NavigationTracker] keeps the ids it returns.
 */
interface SessionBackend {
    /** Returns the id of the session started for [view], or -1 when none was started. */
    fun startSession(view: AppView?, trackingInfo: TrackingInfo?): Long
}
