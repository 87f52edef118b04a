/*
 * Relays lifecycle callbacks for NetflixActivity instances to each listener in the registry and
 * ignores all other activities. Any throwable a listener raises is logged so the remaining
 * listeners still run. The companion's decode fills a shared character table on first use and XORs
 * inputs with it to make the log strings.
 */
package app.lifecycle2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.NetflixActivity

class ActivityLifecycleForwarder(
    private val registry: ActivityCallbackRegistry,
) : Application.ActivityLifecycleCallbacks {
    /**
     * Listeners get onDataReady for a started activity, onStart for a paused one, onBackPressed
     * for a stopped one and onStop for a destroyed one.
     */
    override fun onActivityStarted(activity: Activity) {
        if (activity !is NetflixActivity) return
        registry.listeners.forEach { listener ->
            safeInvoke { listener.onDataReady(activity) }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity !is NetflixActivity) return
        registry.listeners.forEach { listener ->
            safeInvoke { listener.onResume(activity) }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (activity !is NetflixActivity) return
        registry.listeners.forEach { listener ->
            safeInvoke { listener.onStart(activity) }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (activity !is NetflixActivity) return
        registry.listeners.forEach { listener ->
            safeInvoke { listener.onBackPressed(activity) }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity !is NetflixActivity) return
        registry.listeners.forEach { listener ->
            safeInvoke { listener.onStop(activity) }
        }
    }

    override fun onActivityCreated(
        activity: Activity,
        bundle: Bundle?,
    ) {
        if (activity !is NetflixActivity) return
        registry.listeners.forEach { listener ->
            safeInvoke { listener.onCreate(activity, bundle) }
        }
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        bundle: Bundle,
    ) {
        if (activity !is NetflixActivity) return
        registry.listeners.forEach { listener ->
            safeInvoke { listener.onSaveInstanceState(activity, bundle) }
        }
    }

    private inline fun safeInvoke(block: () -> Unit) {
        // runCatching catches every Throwable from the listener, and the message and throwable are
        // joined into one error log line.
        runCatching(block).onFailure { throwable ->
            Log.error(
                ActivityCallbackRegistry.logTag,
                "$errorPrefix${throwable.message}$errorSeparator$throwable" ?: fallbackMessage,
            )
        }
    }

    companion object {
        /**
         * Declared above the strings below, so its null initializer runs first and the table that
         * decode builds for them is kept.
         */
        @JvmField
        var table: CharArray? = null

        private val errorSeparator: String = decode("")

        private val errorPrefix: String = decode("")

        private val fallbackMessage: String = decode("")

        // Builds the character table once, then XORs each character of the input with it.
        @JvmStatic
        fun decode(s: String): String {
            var current = table
            if (current == null) {
                // The 32767 entries cover inputs up to that length; a longer input would index
                // past the table.
                current = CharArray(32767)
                table = current
                var value = 3
                for (i in 0 until 32767) {
                    // Each value lies in 0..62: value and i are non-negative, so the sum is too,
                    // and % 63 bounds it.
                    value = (value + (value xor i) + 105) % 63
                    current[i] = value.toChar()
                }
            }
            val result = CharArray(s.length)
            val chars = s.toCharArray()
            for (i in s.indices) {
                // XOR is its own inverse, so decoding a result again with the same table gives
                // back the input.
                result[i] = (chars[i].code xor current[i].code).toChar()
            }
            return String(result)
        }
    }
}
