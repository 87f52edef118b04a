package com.netflix.mediaclient.util

import android.app.Activity
import android.content.Context
import android.os.Looper

/**
 * Thread and context checks for the SDK's screens.
 */
object ThreadUtil {
    @JvmStatic
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    /** A context is unusable once its activity is finishing or destroyed. */
    @JvmStatic
    fun isContextInvalid(context: Context?): Boolean {
        val activity = ActivityUtils.findActivity(context)
        return context == null || (activity != null && !ActivityUtils.isValid(activity))
    }
}
