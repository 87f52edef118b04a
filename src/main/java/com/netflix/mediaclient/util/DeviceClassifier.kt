package com.netflix.mediaclient.util

import android.content.Context

/**
 * The device classes other than a phone (type 2) that the device-auth agent asks about. Which
 * class each number stands for is not in the tree, so no check answers true: every device
 * counts as type 2.
 */
object DeviceClassifier {
    @JvmStatic fun isDeviceType7(context: Context): Boolean = false

    @JvmStatic fun isDeviceType5(context: Context): Boolean = false

    @JvmStatic fun isDeviceType6(context: Context): Boolean = false

    @JvmStatic fun isDeviceType8(context: Context): Boolean = false

    @JvmStatic fun isDeviceType3(context: Context): Boolean = false
}
