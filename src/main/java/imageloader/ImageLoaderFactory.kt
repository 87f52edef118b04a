/*
 * Wraps an activity in an ActivityHolder, exposed only as ActivityContext.
 */
package imageloader

import android.app.Activity

object ImageLoaderFactory {
    fun forActivity(activity: Activity): ActivityContext = ActivityHolder(activity = activity)
}
