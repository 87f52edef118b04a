package com.netflix.mediaclient.util

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics

/**
 * Build facts the platform reads: whether the app is a debuggable build (set once from the app's
 * context when the platform starts), the display metrics and the Android API level.
 */
object NetworkError {
    @JvmField
    var AuthFailureError = false

    @JvmStatic
    fun initDebuggable(context: Context) {
        AuthFailureError = AppUtils.isDebuggable(context)
    }

    @JvmStatic
    fun getDisplayMetrics(context: Context): DisplayMetrics = context.resources.displayMetrics

    @JvmStatic
    fun getApiLevel(): String = Build.VERSION.SDK_INT.toString()
}
