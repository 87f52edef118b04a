/*
 * Turns stats-submission and aggregated-stat-fetch activity into client-logging events and sends
 * each one through Logger.logEvent. Every method builds one event, either a started, completed,
 * error or database-summary event, and logs it straight away, so callers pair a started call with
 * its completed call themselves. The only shared state is the constructor's networkError, whose
 * sendPriority() is attached to every event.
 */
package com.netflix.nfgsdk.internal.stats.a

import com.netflix.android.api.stats.StatsStatus
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.StatEventCompleted
import com.netflix.cl.model.event.discrete.game.StatEventStarted
import com.netflix.cl.model.event.discrete.game.SummarizeStatDB
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.StatDbRecord
import com.netflix.cl.model.game.StatItem
import com.netflix.cl.model.game.StatsService
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.i.NetworkError
import com.netflix.nfgsdk.internal.stats.db.Stat

/**
 * When networkError is null, every event it logs carries a null priority.
 */
class NoConnectionError(private val networkError: NetworkError?) : JSONException {

    override fun JSONException(stat: Stat, status: String, batched: Boolean) {
        // A batched submission is logged under submitStatNow and a single one under submitStat,
        // and NetworkError below uses the same mapping.
        val statsService : StatsService = if (batched) {
            StatsService.submitStatNow
        } else {
            StatsService.submitStat
        }

        // The completed event carries the stat's Request() value as a Long and the caller's status
        // string.
        Logger.logEvent(
            StatEventCompleted(
                com.netflix.nfgsdk.internal.stats.NoConnectionError.NetworkError.NoConnectionError(stat),
                statsService,
                stat.Request().toLong(),
                status,
                networkError?.sendPriority(),
            ),
        )
    }

    override fun NetworkError(stat: Stat, batched: Boolean) {
        val statsService : StatsService = if (batched) {
            StatsService.submitStatNow
        } else {
            StatsService.submitStat
        }

        Logger.logEvent(
            StatEventStarted(
                com.netflix.nfgsdk.internal.stats.NoConnectionError.NetworkError.NoConnectionError(stat),
                statsService,
                networkError?.sendPriority(),
            ),
        )
    }

    override fun AuthFailureError(statName: String) {
        // Only the stat name is known for an aggregated fetch, so the StatItem gets null and an
        // empty string for its other two fields.
        val statItem = StatItem(statName, null, "")
        Logger.logEvent(
            StatEventStarted(
                statItem,
                StatsService.fetchAggregatedStat,
                networkError?.sendPriority(),
            ),
        )
    }

    override fun ParseError(statName: String, status: String) {
        val statItem = StatItem(statName, null, "")
        // No Stat is available for an aggregated fetch, so 0L stands where submit events put the
        // request value.
        Logger.logEvent(
            StatEventCompleted(
                statItem,
                StatsService.fetchAggregatedStat,
                0L,
                status,
                networkError?.sendPriority(),
            ),
        )
    }

    override fun NoConnectionError(status: StatsStatus, throwable: Throwable) {
        // The error is tagged statsApi, and its details hold the status enum's name, its numeric
        // value as text and the throwable after Log.stackTraceToString.
        Logger.logEvent(ErrorOccurred(
            ErrorType.statsApi,
            ErrorDetails(
                status.name,
                status.value.toString(),
                null,
                Log.stackTraceToString(throwable),
                null
            ),
            networkError?.sendPriority()
        ))
    }

    override fun NoConnectionError(statList: List<Stat>) {
        // At most 50 records are summarized, in list order; for example, 120 stats yield the first
        // 50, and an empty list still logs a summary with an empty array.
        val statDb =
            statList.take(minOf(statList.size, 50)).map {
                val statItem = StatItem(it.NetworkError(), it.ParseError(), it.JSONException().toString())
                StatDbRecord(it.values().toString(), statItem, it.AuthFailureError(), it.Request().toLong())
            }
        Logger.logEvent(SummarizeStatDB(statDb.toTypedArray(), networkError?.sendPriority()))
    }
}
