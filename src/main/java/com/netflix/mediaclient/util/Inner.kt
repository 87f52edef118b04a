package com.netflix.mediaclient.util

/**
 * The wall clock that session and sync times are measured with.
 */
object Inner {
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()
}
