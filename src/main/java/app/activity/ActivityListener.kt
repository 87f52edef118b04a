/*
 * Declares lifecycle callbacks that a NetflixActivity can forward to listeners. Each callback has
 * an empty default body. The nested ActivityListenerDefaults companion repeats every callback as a
 * function that takes the listener as an explicit first argument, and all of those bodies are also
 * empty. When the companion is first touched, its init block fills two lateinit strings through
 * PlatformHolder.decode.
 */
package app.activity

import android.os.Bundle
import com.netflix.mediaclient.ui.NetflixActivity
import org.json.JSONException

interface ActivityListener {
    // The bodies are empty by default (ActivityListenerDefaults below); listeners override what they follow.
    fun onCreate(activity: NetflixActivity, bundle: Bundle?) {}
    fun onStart(activity: NetflixActivity) {}
    fun onResume(activity: NetflixActivity) {}
    /**
     * onDataReady is the only callback marked as throwing JSONException, so Java callers that
     * invoke it must handle that checked exception.
     */
    @Throws(JSONException::class)
    fun onDataReady(activity: NetflixActivity) {}
    fun onPause() {}
    fun onStop(activity: NetflixActivity) {}
    fun onDestroy() {}
    fun onBackPressed(activity: NetflixActivity) {}
    fun onSaveInstanceState(activity: NetflixActivity, bundle: Bundle) {}

    abstract class ActivityListenerDefaults {
        companion object {
            init {
                ActivityListenerDefaults.initStrings(false)
            }

            /**
             * These are lateinit, but the companion's init block assigns them before any outside
             * access can read them.
             */
            lateinit var activityParamName: String
            lateinit var bundleParamName: String

            /**
             * With rerun true, the method calls itself once with false and then assigns again, so
             * each field is written twice. With false, each field is written once.
             */
            fun initStrings(rerun: Boolean) {
                if (rerun) {
                    ActivityListenerDefaults.initStrings(false)
                }
                bundleParamName = PlatformHolder.decode("")
                activityParamName = PlatformHolder.decode("")
            }

            /**
             * Each of these helpers ignores its arguments and returns without doing anything.
             */
            fun onBackPressed(listener: ActivityListener, activity: NetflixActivity) {}

            fun onCreate(listener: ActivityListener, activity: NetflixActivity, bundle: Bundle?) {}

            fun onDataReady(listener: ActivityListener, activity: NetflixActivity) {}

            fun onDestroy(listener: ActivityListener) {}

            fun onPause(listener: ActivityListener) {}

            fun onResume(listener: ActivityListener, activity: NetflixActivity) {}

            fun onSaveInstanceState(listener: ActivityListener, activity: NetflixActivity, bundle: Bundle) {}

            fun onStart(listener: ActivityListener, activity: NetflixActivity) {}

            fun onStop(listener: ActivityListener, activity: NetflixActivity) {}
        }
    }
}
