package com.netflix.mediaclient.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * Checks on activities and on the device's network that the SDK's screens and agents make.
 */
object ActivityUtils {
    @JvmStatic fun isNetworkAvailable(context: Context?): Boolean = ConnectivityUtils.isOnline(context)

    @JvmStatic fun isNetworkConnected(context: Context?): Boolean = isNetworkAvailable(context)

    @JvmStatic fun isConnected(context: Context?): Boolean = isNetworkAvailable(context)

    /** An activity is usable while it is neither finishing nor destroyed. */
    @JvmStatic fun isValid(activity: Activity?): Boolean = activity != null && !activity.isFinishing && !activity.isDestroyed

    @JvmStatic fun isActive(activity: Activity?): Boolean = isValid(activity)

    /** A session can be checked with the server only while the device is online. */
    @JvmStatic fun hasActiveSession(context: Context?): Boolean = isNetworkAvailable(context)

    @JvmStatic fun isTabletOrBox(context: Context): Boolean =
        (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE

    @JvmStatic fun findActivity(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }
}

/** Whether one of the activity's dialog fragments is showing. */
fun Activity.isDialogOpen(): Boolean =
    this is FragmentActivity && supportFragmentManager.fragments.any { it is DialogFragment && it.dialog?.isShowing == true }
