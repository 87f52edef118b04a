/*
 * Suspends a coroutine until an activity accepted by a caller-supplied predicate becomes
 * available, then resumes it with that activity. awaitActivity wraps the continuation in an
 * ActivityCallback, publishes it through the shared listenerRef and registers it with the owner's
 * ActivityTracker, whose later onActivityAvailable calls test each activity. The companion fills
 * the log strings from StringDecoder when the class is first loaded.
 */
package app.access

import android.app.Activity
import app.lifecycle.ActivityTracker
import app.lifecycle.RegisteredListener
import com.netflix.mediaclient.Log
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref

/**
 * Handles waiting for a specific activity to appear
 */
internal class ActivityWaiter(
    private val listenerRef: Ref.ObjectRef<RegisteredListener>,
    private val owner: ActivityFinder,
    private val predicate: (Activity) -> Boolean
) {

    suspend fun awaitActivity(): Activity {
        return suspendCoroutine { continuation ->
            val call = ActivityCallback(predicate, continuation)

            // Stored in the shared Ref before registration so a holder of the same Ref can reach
            // this listener; the cast below throws ClassCastException if the provider is not an
            // ActivityTracker.
            listenerRef.element = call
            (owner.activityProvider as ActivityTracker).resumeListeners.add(call)

            Log.debug(TAG, waitingMessage)
        }
    }

    /**
     * Internal callback that implements RegisteredListener and bridges to coroutine continuation
     */
    private class ActivityCallback(
        private val predicate: (Activity) -> Boolean,
        private val continuation: Continuation<Activity>
    ) : RegisteredListener {
        /**
         * Guards against resuming the continuation twice, which throws; the callback is not
         * removed from resumeListeners here, so later activities still arrive and are only logged.
         */
        private var resumed = false

        override fun onActivityAvailable(activity: Activity) {
            val msg = StringBuilder(receivedMessage).append(activity.componentName).toString()
            Log.debug(TAG, msg)

            if (!resumed && predicate.invoke(activity)) {
                val matchMsg = StringBuilder(matchedMessage)
                    .append(activity.componentName)
                    .toString()
                Log.debug(TAG, matchMsg)
                resumed = true
                continuation.resume(activity)
            }
        }
    }

    companion object {
        private var waitingMessage: String = ""
        private var receivedMessage: String = ""
        private var matchedMessage: String = ""
        private var TAG: String = ""

        init {
            // Resets the decoder state before any of the strings below are decoded.
            StringDecoder.keyState = StringDecoder.INITIAL_KEY_STATE
            initStrings(false)
        }

        fun initStrings(reinit: Boolean) {
            if (reinit) initStrings(false)

            TAG = StringDecoder.decode("")
            waitingMessage = StringDecoder.decode("")
            receivedMessage = StringDecoder.decode("")
            TAG = StringDecoder.decode("")
            matchedMessage = StringDecoder.decode("")
        }
    }
}
