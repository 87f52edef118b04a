package com.netflix.mediaclient.util

import android.os.Build

/**
 * The device build facts that the sign-in screen checks before it shows the welcome dialog: the
 * maker's name and the build time in seconds.
 */
object AchievementItem {
    @JvmStatic val support: String
        get() = Build.MANUFACTURER

    @JvmStatic val minTimestamp: Long
        get() = Build.TIME / 1000
}
