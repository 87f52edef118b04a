package com.netflix.mediaclient.util

import android.os.Looper
import com.netflix.mediaclient.Log

/**
 * Logs calls that are made away from the main thread where they are expected on it.
 */
object ThreadChecks {
    @JvmStatic fun verifyMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Log.warn(ThreadChecks::class.java.simpleName, Thread.currentThread().name)
        }
    }
}
