package com.netflix.mediaclient.util

/**
 * Argument checks that fail at once with the given message.
 */
object Preconditions {
    @JvmStatic
    fun <T> checkNotNull(value: T?, message: String?): T = value ?: throw NullPointerException(message)
}
