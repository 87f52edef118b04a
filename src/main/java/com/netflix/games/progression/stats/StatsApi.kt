package com.netflix.games.progression.stats

import com.netflix.games.Callback

/**
 * Submits stat records and reads aggregated stats.
 */
public interface StatsApi {
    public fun getAggregatedStat(statName: String, callback: Callback<AggregatedStat>)

    public fun submitStatRecord(record: StatRecord)

    public fun submitStatRecordNow(record: StatRecord, callback: Callback<SubmitStatRecordResult>)
}
