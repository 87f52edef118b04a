/*
 * Wraps an Activity as an ActivityContext for image loading.
 */
package imageloader

import android.app.Activity

class ActivityHolder(val activity: Activity) : ActivityContext
