/*
 * Implements the public StatsApi by forwarding each call to the stat submitter: reading an
 * aggregated stat, queuing a record, and submitting a record at once with a callback. The
 * constructor takes a StatSubmitter but keeps it in a field typed StatsBackend, so every method
 * casts it back.
 */
package app.stats

import com.netflix.games.Callback
import com.netflix.games.progression.stats.AggregatedStat
import com.netflix.games.progression.stats.StatRecord
import com.netflix.games.progression.stats.StatsApi
import com.netflix.games.progression.stats.SubmitStatRecordResult

class StatsApiImpl(manager: StatSubmitter) : StatsApi {

  /**
   * The field is a val assigned only from a StatSubmitter, so the casts in the methods below
   * cannot fail.
   */
  val manager: StatsBackend = manager

  companion object {
    private lateinit var recordName: String

    private lateinit var aggregatedStatName: String

    private lateinit var managerName: String

    private lateinit var callbackName: String

    init {
      NetworkMonitor.state = 6933
      initStrings(false)
    }

    fun initStrings(retry: Boolean) {
      if (retry) {
        initStrings(false)
      }
      recordName = NetworkMonitor.decode("")
      aggregatedStatName = NetworkMonitor.decode("")
      managerName = NetworkMonitor.decode("")
      callbackName = NetworkMonitor.decode("")
    }
  }

  override fun getAggregatedStat(statName: String, callback: Callback<AggregatedStat>) {
    (manager as StatSubmitter).fetchAggregatedStat(statName, callback)
  }

  /**
   * This method takes no callback, so it gives the caller no result for the record.
   */
  override fun submitStatRecord(record: StatRecord) {
    (manager as StatSubmitter).submitStat(record)
  }

  /**
   * Unlike submitStatRecord, this path passes the caller's callback on to submitStatWithCallback.
   */
  override fun submitStatRecordNow(
    record: StatRecord,
    callback: Callback<SubmitStatRecordResult>
  ) {
    (manager as StatSubmitter).submitStatWithCallback(record, callback)
  }
}
