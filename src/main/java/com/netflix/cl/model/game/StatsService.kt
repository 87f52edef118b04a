package com.netflix.cl.model.game

/**
 * Stats calls.
 */
enum class StatsService {
    submitStat, submitStatNow, fetchAggregatedStat
}
