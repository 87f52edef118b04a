package com.netflix.mediaclient.util

import java.time.Instant

/**
 * Writes epoch milliseconds as an ISO 8601 timestamp, the form cloud save slots carry.
 */
object TimestampFormatter {
    @JvmStatic
    fun format(epochMillis: Long): String = Instant.ofEpochMilli(epochMillis).toString()
}
