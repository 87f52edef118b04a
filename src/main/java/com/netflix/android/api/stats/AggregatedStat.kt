package com.netflix.android.api.stats

/**
 * Representation of a client-wide stat.
 *
 * A "client" may be considered as the application as a whole across multiple active sessions of the app.
 */
class AggregatedStat(
  val name: String,
  val value: Long
)
