package com.netflix.mediaclient.util

import java.util.concurrent.atomic.AtomicLong

/**
 * The wall clock that session and sync times are measured with, and the numbers that order queued
 * sync requests.
 */
object Inner {
    private val sequence = AtomicLong(System.currentTimeMillis())

    /** The server's clock less this device's, and when it was last measured. */
    @JvmField
    var serverTimeOffset: Long = 0L

    @JvmField
    var serverTimeUpdated: Long = 0L

    @JvmStatic
    fun now(): Long = System.currentTimeMillis()

    /** Grows with every call, and across runs, so later requests sort after earlier ones. */
    @JvmStatic
    fun nextSequenceNumber(): Long = sequence.incrementAndGet()
}
