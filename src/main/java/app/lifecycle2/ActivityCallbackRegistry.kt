/*
 * Holds ActivityListener objects and, given an Application context, registers an
 * ActivityLifecycleForwarder that relays lifecycle events to them. pauseAll and destroyAll call
 * the listeners directly, and a listener that throws is logged while the rest still run.
 */
package app.lifecycle2

import android.app.Application
import android.content.Context
import app.activity.ActivityListener
import app.logging.BaseLogger
import com.netflix.mediaclient.Log

class ActivityCallbackRegistry(
    context: Context,
) {
    val listeners: MutableList<ActivityListener> = mutableListOf()

    init {
        // Any other kind of context leaves the forwarder unregistered, so listeners then hear only
        // pauseAll and destroyAll.
        val application = context as? Application
        application?.registerActivityLifecycleCallbacks(ActivityLifecycleForwarder(this))
    }

    fun addListener(listener: ActivityListener) {
        // There is no duplicate check: a listener added twice is called twice, in insertion order.
        listeners.add(listener)
    }

    fun pauseAll() {
        // Invokes onDestroy on each listener, logging any throwable under this class's tag.
        listeners.forEach { listener ->
            runCatching { listener.onDestroy() }
                .onFailure { throwable ->
                    Log.error(
                        logTag,
                        "${ActivityLifecycleForwarder.decode("")}${throwable.message}${ActivityLifecycleForwarder.decode("")}$throwable"
                            ?: ActivityLifecycleForwarder.decode(""),
                    )
                }
        }
    }

    fun destroyAll() {
        // Invokes onPause on each listener, with the same per-listener error logging as pauseAll.
        listeners.forEach { listener ->
            runCatching { listener.onPause() }
                .onFailure { throwable ->
                    Log.error(
                        logTag,
                        "${ActivityLifecycleForwarder.decode("")}${throwable.message}${ActivityLifecycleForwarder.decode("")}$throwable"
                            ?: ActivityLifecycleForwarder.decode(""),
                    )
                }
        }
    }

    companion object DefaultLogger : BaseLogger(ActivityLifecycleForwarder.decode(""))
}
