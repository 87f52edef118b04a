/*
 * Closes an exclusive action for the current render level by mapping the completion reason to an
 * end, cancel or failure call on ExtLogger. completeRender does nothing useful until currentLevel
 * has been set elsewhere. Each completion clears the level, so a second call only logs a debug
 * line and returns.
 */
package app.logging.exclusive

import com.netflix.cl.ExtLogger
import com.netflix.cl.model.event.session.action.RenderNavigationLevel
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason

/**
 * Utility class to track exclusive actions.
 */
class ExclusiveActionTracker {
    companion object {
        @JvmField
        val TAG = StringDecryptor()

        val logTag: String
            get() = TAG.logTag
    }

    @JvmField
    var currentLevel: RenderNavigationLevel? = null

    /**
     * Submits complete render event with given reason.
     */
    fun completeRender(reason: RenderCompletionReason) {
        if (currentLevel == null) {
            Log.debug(TAG.logTag, StringDecryptor.decode(""))
            return
        }

        when (reason) {
            RenderCompletionReason.SUCCESS -> ExtLogger.endExclusiveAction(StringDecryptor.decode(""))
            // CANCELLED and LEVEL_ENDED are both reported as a cancel, while ERROR is reported as
            // a failure with a null second argument.
            RenderCompletionReason.CANCELLED, RenderCompletionReason.LEVEL_ENDED -> ExtLogger.cancelExclusiveAction(StringDecryptor.decode(""))
            RenderCompletionReason.ERROR -> ExtLogger.failedExclusiveAction(
                StringDecryptor.decode(""), null)
        }
        currentLevel = null
    }
}
