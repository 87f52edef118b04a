package com.netflix.mediaclient.util

import android.os.Build

/**
 * Facts about the device the app runs on.
 */
object DeviceUtils {
    @JvmStatic
    fun getDeviceModel(): String = Build.MODEL
}
