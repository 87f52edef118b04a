package app.access

import android.os.SystemClock

/**
 * The clock that request and sync times are measured with.
 */
object SystemClock2 {
    @JvmField
    val instance: SystemClock2 = this

    // wall-clock time of an event
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()

    // time since boot, for measuring durations
    fun elapsedRealtime(): Long = SystemClock.elapsedRealtime()

    // marks the start of a timed request
    fun start(): Long = elapsedRealtime()
}
