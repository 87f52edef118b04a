/*
 * Looks for an activity that satisfies a predicate. It first checks the tracker's current
 * activity, which counts only if no dialog is open. Otherwise it registers a resume listener and
 * suspends until a resumed activity matches or the timeout passes. It returns null on timeout or
 * error.
 */
package app.access

import android.app.Activity
import app.lifecycle.ActivityProvider
import app.lifecycle.ActivityTracker
import app.lifecycle.RegisteredListener
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.util.isDialogOpen
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

class ActivityFinder(
    activityTracker: ActivityTracker,
    private val timeoutMillis: Long = 5000L,
    override val coroutineContext: CoroutineContext = Dispatchers.Default,
) : CoroutineScope {
    internal val activityProvider: ActivityProvider = activityTracker

    companion object {
        /**
         * Rejects instances of SdkBaseActivity. A caller can pass it to findActivityMatching.
         */
        val isNotSdkActivity: (Activity) -> Boolean = { activity -> activity !is SdkBaseActivity }
        val acceptAnyActivity: (Activity) -> Boolean = { _ -> true }
    }

    suspend fun findActivity(): Activity? {
        return findActivityMatching(acceptAnyActivity)
    }

    suspend fun findActivityMatching(predicate: (Activity) -> Boolean): Activity? {
        val prefix = g_2.jOE("")

        (activityProvider as ActivityTracker).currentActivity()?.let { activity ->
            if (predicate(activity) && !activity.isDialogOpen()) {
                // Fast path: a matching current activity is returned at once, with no listener
                // registered.
                Log.debug(g_2.jOE(""), "${g_2.jOE("")}${activity.componentName}")
                return activity
            } else {
                Log.debug(g_2.jOE(""), "${g_2.jOE("")}${activity}${g_2.jOE("")}")
            }
        }

        // Holds the listener built inside the suspension lambda, so the finally block can
        // unregister it.
        val listenerRef = Ref.ObjectRef<RegisteredListener>()
        var finalResult: Activity? = null
        try {
            // On timeout, withTimeout throws TimeoutCancellationException, which is an Exception.
            // The catch below takes it, so finalResult stays null.
            finalResult =
                withTimeout(timeoutMillis) {
                    // Wait until the tracker reports an activity that satisfies the predicate
                    suspendCancellableCoroutine<Activity?> { continuation ->
                        val listener = RegisteredListener { activity ->
                            if (continuation.isActive && predicate(activity)) {
                                // The isActive check stops a second matching resume from resuming
                                // the continuation again. Unlike the fast path, no dialog check is
                                // made here.
                                continuation.resume(activity)
                            }
                        }
                        listenerRef.element = listener
                        (activityProvider as ActivityTracker).resumeListeners.add(listener)
                    }
                }
        } catch (e: Exception) {
            Log.error(g_2.jOE(""), "${prefix}${e.message}")
        } finally {
            // This runs after a match, a timeout or an error alike, so listeners don't pile up in
            // resumeListeners.
            listenerRef.element?.let { (activityProvider as ActivityTracker).resumeListeners.remove(it) }
            Log.debug(g_2.jOE(""), g_2.jOE(""))
        }

        return finalResult
    }
}
