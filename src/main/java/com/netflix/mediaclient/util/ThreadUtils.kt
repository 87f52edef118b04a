package com.netflix.mediaclient.util

import android.os.Handler
import android.os.Looper

/**
 * Thread helpers: the handler of the main thread.
 */
object ThreadUtils {
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())
}
