package app.stats

import com.netflix.games.Callback
import com.netflix.games.progression.stats.AggregatedStat
import com.netflix.games.progression.stats.StatRecord
import com.netflix.games.progression.stats.SubmitStatRecordResult

/**
 * The stat operations that StatsApiImpl hands on.
 */
interface StatsBackend {
  fun submitStat(record: StatRecord)

  fun submitStatWithCallback(record: StatRecord, callback: Callback<SubmitStatRecordResult>)

  fun fetchAggregatedStat(statName: String, callback: Callback<AggregatedStat>)
}
