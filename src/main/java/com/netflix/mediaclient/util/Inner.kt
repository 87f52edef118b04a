package com.netflix.mediaclient.util

import java.util.concurrent.atomic.AtomicLong

/**
 * The wall clock that session and sync times are measured with, and the numbers that order queued
 * sync requests.
 */
object Inner {
    private val sequence = AtomicLong(System.currentTimeMillis())

    @JvmStatic
    fun now(): Long = System.currentTimeMillis()

    /** Grows with every call, and across runs, so later requests sort after earlier ones. */
    @JvmStatic
    fun nextSequenceNumber(): Long = sequence.incrementAndGet()
}
