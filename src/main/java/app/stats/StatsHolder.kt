package app.stats

import java.util.concurrent.TimeUnit

/**
 * Holds the shared [StatsSubmitter] helpers and how long a stored stat stays valid.
 */
object StatsHolder {
  @JvmField
  val submitter = StatsSubmitter()

  // A stat may be retried for six hours after its first sync attempt
  @JvmField
  val validityMillis: Long = TimeUnit.HOURS.toMillis(6)
}
