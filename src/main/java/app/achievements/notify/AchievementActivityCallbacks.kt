package app.achievements.notify

import android.app.Activity
import app.lifecycle.ActivityCallbacksBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Forwards activity lifecycle events to the [AchievementActivityTracker].
 *
 * @property tracker The tracker holding the current activity reference and job.
 */
class AchievementActivityCallbacks(
    private val tracker: AchievementActivityTracker,
) : ActivityCallbacksBase() {

    /**
     * Called when an activity loses focus. If the paused activity matches the one currently
     * tracked, removes the reference, cancels the running job, clears it, and launches
     * asynchronous handling on the main thread.
     *
     * @param activity The Activity that has been paused.
     */
    override fun onActivityPaused(activity: Activity) {
        tracker.activityRef?.get()?.let {
            if (it == activity) {
                tracker.activityRef = null
                tracker.job?.cancel()
                tracker.job = null
                CoroutineScope(Dispatchers.Main).launch {
                    tracker.dismissNotification()
                }
            }
        }
    }

    /**
     * Called when an activity gains focus. If there is an existing activity reference
     * and it matches the resumed activity, the callback does nothing. Otherwise it hands
     * the activity to the tracker with a 500 ms delay.
     */
    override fun onActivityResumed(activity: Activity) {
        if ((tracker.activityRef?.get() == activity).not()) {
            tracker.track(activity, 500L)
        }
    }

    companion object {
        @JvmField
        var decodeTable: CharArray? = null

        /**
         * Builds the key table on first use and XORs each character of [s] with it.
         */
        @JvmStatic
        fun decode(s: String): String {
            if (decodeTable == null) {
                val table = CharArray(32767)
                decodeTable = table
                var value = 3
                for (i in 0 until 32767) {
                    value = (value + (value xor i) + 82) % 63
                    table[i] = value.toChar()
                }
            }
            val table = decodeTable!!
            val result = CharArray(s.length)
            val chars = s.toCharArray()
            for (i in s.indices) {
                result[i] = result[i] + (chars[i].code xor table[i].code)
            }
            return String(result)
        }
    }
}
