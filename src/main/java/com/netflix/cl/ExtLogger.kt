package com.netflix.cl

import com.netflix.cl.model.event.session.action.ActionFailed

/**
 * Ends the exclusive actions the screens start, by the name of their context type.
 */
object ExtLogger {

    @JvmStatic
    fun endExclusiveAction(name: String) {
        Logger.getExclusiveSession(name)?.let { Logger.endSession(it.id) }
    }

    @JvmStatic
    fun cancelExclusiveAction(name: String) {
        Logger.getExclusiveSession(name)?.let { Logger.cancelSession(it.id) }
    }

    @JvmStatic
    fun failedExclusiveAction(name: String, error: String?) {
        Logger.getExclusiveSession(name)?.let { Logger.endSession(it, ActionFailed(it, error)) }
    }

    /** Sends what was logged so far, so that nothing logged before the privacy reset goes out after it. */
    @JvmStatic
    fun reinitForVppa() {
        Logger.flush()
    }
}
