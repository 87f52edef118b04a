/*
 * Holds stats helpers: timestamps, a six-hour validity window, Stat and StatItem conversions, and
 * result wrappers. Timestamps come from elapsedRealtime, which counts from boot, so they only
 * compare within one boot.
 */
package com.netflix.nfgsdk.internal.stats

import android.os.SystemClock

import com.netflix.android.api.stats.AggregatedStat
import com.netflix.android.api.stats.StatItem
import com.netflix.android.api.stats.Stats
import com.netflix.android.api.stats.StatsStatus
import com.netflix.nfgsdk.internal.stats.db.Stat

import java.util.UUID
import java.util.concurrent.TimeUnit

class NoConnectionError {

    /**
     * helper methods for stats
     *
     */
    companion object {

        /**
         * how long a stat stays within its window
         */
        private val WINDOW_MILLIS = TimeUnit.HOURS.toMillis(6) // 6h

        /**
         * `now` used for database recorded timestamps
         */
        fun now(): Long = SystemClock.elapsedRealtime()

        fun randomId(): String = UUID.randomUUID().toString()

        fun windowMillis(): Long = WINDOW_MILLIS

        /**
         * values() is read as the record time. With a time of 1,000 ms the window ends at
         * 21,601,000 ms: now() of 21,600,999 gives true, 21,601,000 gives false.
         */
        fun Stat.isWithinWindow(): Boolean {
            // a zero timestamp is always within the window
            if (values() == 0L) {
                return true
            }

            // A record time above now() was taken before a reboot, so its age is unknown.
            val windowEnd = values() + windowMillis()
            return values() <= now() && now() < windowEnd
        }

        /**
         * The third field is turned into its string form.
         */
        fun Stat.toGameStatItem(): com.netflix.cl.model.game.StatItem =
            com.netflix.cl.model.game.StatItem(NetworkError(), ParseError(), JSONException().toString())

        fun Stat.toStatItem(): StatItem =
            StatItem(NetworkError(), JSONException())

        /**
         * Each call makes a fresh random id and timestamp, so converting the same item twice gives
         * two distinct records.
         */
        fun StatItem.toStat(pageName: String) =
            Stat(
                randomId(),
                pageName,
                name,
                value,
                now()
            )

        fun submitStatResult(
            status: StatsStatus,
            item: StatItem,
            aggregatedStat: AggregatedStat? = null) =
            Stats.SubmitStatResult(
                status,
                item,
                aggregatedStat
            )

        fun submitStat(status: StatsStatus, stat: Stat, aggregatedStat: AggregatedStat?) =
            Stats.SubmitStatResult(
                status,
                stat.toStatItem(),
                aggregatedStat
            )

        /**
         * Gives every stat the same status and no aggregate; an empty list gives an empty mutable
         * list.
         */
        fun submitStats(status: StatsStatus, stats: List<Stat>): List<Stats.SubmitStatResult> =
            stats.mapTo(ArrayList()) { submitStatResult(status, it.toStatItem()) }

        fun aggregatedResult(
            status: StatsStatus,
            aggregatedStat: AggregatedStat? = null) =
            Stats.AggregatedStatResult(
                status,
                aggregatedStat
            )
    }
}
