package com.netflix.mediaclient.util

import android.app.Activity
import java.util.WeakHashMap

/**
 * The notice that the sign-in screen shows once per activity before it runs a flow: [required]
 * says whether it applies, the flags whether its three conditions hold, [acknowledged] whether the
 * user confirmed it.
 */
class CountBlock(
    val required: Boolean,
    val flagA: Boolean,
    val flagB: Boolean,
    val flagC: Boolean,
) {
    var acknowledged = false

    companion object {
        private val blocks = WeakHashMap<Activity, CountBlock>()

        @JvmStatic
        fun forActivity(activity: Activity): CountBlock =
            blocks.getOrPut(activity) { CountBlock(required = false, flagA = true, flagB = true, flagC = true) }
    }
}
