/*
 * An exception that carries a stats status with its message and cause.
 */
package com.netflix.nfgsdk.internal.stats

import com.netflix.android.api.stats.StatsStatus

class StatsException(
    val status: StatsStatus,
    message: String,
    cause: Throwable?
) : java.lang.Exception(message, cause)
