package app.lifecycle

import android.app.Activity

/**
 * Told each time an activity of the app is resumed and can be used.
 */
fun interface RegisteredListener {
    fun onActivityAvailable(activity: Activity)
}
