package com.netflix.mediaclient.util

import android.os.Build

/** Facts about the Android release the app runs on. */
object AndroidUtils {
    @JvmStatic
    fun getAndroidVersion(): Int = Build.VERSION.SDK_INT
}
