/*
 * Adapts an internal Leaderboards service to the public LeaderboardsApi callback interface. Each
 * public method forwards its arguments unchanged to the matching Leaderboards call. It passes a
 * lambda that converts the internal result into a public success-or-error result and hands that to
 * the caller's Callback. Three private conversion overloads, picked by receiver type, handle entry
 * pages, single entries and leaderboard info. No state is kept between calls beyond the
 * constructor's dependencies.
 */
package com.netflix.games.leaderboards.internal

import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.games.progression.leaderboards.LeaderboardOption
import com.netflix.games.progression.leaderboards.LeaderboardsApi
import com.netflix.games.util.Logger
import com.netflix.games.util.LoggingContext

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Implementation of [LeaderboardsApi].
 *
 * This class delegates to the Leaderboards implementation.
 */
class LeaderboardsClientImpl(
    private val leaderboards: Leaderboards,
    override val logger: Logger,
    override val tag: String = TAG,
    override val coroutineContext: CoroutineContext = Dispatchers.IO
) :
    LeaderboardsApi, CoroutineScope, LoggingContext {

    companion object {
        const val TAG = ""
    }

    override fun getLeaderboardInfo(
        leaderboardName: String,
        leaderboardOption: LeaderboardOption,
        callback: Callback<com.netflix.games.progression.leaderboards.LeaderboardInfo>
    ) {
        // The callback runs on whichever thread Leaderboards invokes this lambda on, because
        // nothing here switches threads before calling onResult.
        leaderboards.getLeaderboardInfo(leaderboardName, leaderboardOption) {
            callback.onResult(it.toNetflixResult())
        }
    }

    override fun getPlayerCentricLeaderboardEntries(
        leaderboardName: String,
        maxEntries: Int,
        leaderboardOption: LeaderboardOption,
        callback: Callback<com.netflix.games.progression.leaderboards.LeaderboardPage>
    ) {
        // maxEntries and leaderboardOption pass through without any range check, so limits on them
        // are left to Leaderboards.
        leaderboards.getEntriesAroundCurrentPlayer(leaderboardName, maxEntries, leaderboardOption) {
            callback.onResult(it.toNetflixResult())
        }
    }

    override fun getPlayerLeaderboardEntry(
        leaderboardName: String,
        leaderboardOption: LeaderboardOption,
        callback: Callback<com.netflix.games.progression.leaderboards.LeaderboardEntry>
    ) {
        leaderboards.getCurrentPlayerEntry(leaderboardName, leaderboardOption) {
            callback.onResult(it.toNetflixResult())
        }
    }

    override fun getTopLeaderboardEntries(
        leaderboardName: String,
        maxEntries: Int,
        leaderboardOption: LeaderboardOption,
        callback: Callback<com.netflix.games.progression.leaderboards.LeaderboardPage>
    ) {
        leaderboards.getTopEntries(leaderboardName, maxEntries, leaderboardOption) {
            callback.onResult(it.toNetflixResult())
        }
    }

    /**
     * The cursor is forwarded as given. Pages built by this class copy startCursor and endCursor
     * unchanged, so those values can be passed back here.
     */
    override fun getMoreLeaderboardEntries(
        leaderboardName: String,
        cursor: String,
        maxEntries: Int,
        direction: FetchDirection,
        leaderboardOption: LeaderboardOption,
        callback: Callback<com.netflix.games.progression.leaderboards.LeaderboardPage>
    ) {
        leaderboards.getMoreEntries(leaderboardName, cursor, maxEntries, direction, leaderboardOption) {
            callback.onResult(it.toNetflixResult())
        }
    }

    /**
     * Kotlin resolves each lambda's it.toNetflixResult() to one of these three overloads by the
     * result type that Leaderboards supplies.
     */
    private fun Leaderboards.LeaderboardEntriesResult.toNetflixResult(): NetflixResult<com.netflix.games.progression.leaderboards.LeaderboardPage> {
        // Copying the property into a local val lets the null check below smart-cast page to
        // non-null.
        val page = this.page
        // Data is returned only when the status is OK and a page exists. An OK status with a null
        // page also takes the else branch, so the error then carries the OK status's value.
        return if (this.status == LeaderboardStatus.OK && page != null) {
            // Whenever page is present, leaderboardEntries is expected to be non-null; the !!
            // throws NullPointerException instead of producing an error result.
            NetflixResult.withData(
                com.netflix.games.progression.leaderboards.LeaderboardPage(
                    page.leaderboardEntries!!.map {
                        // Each internal entry becomes a public entry with position, rank, score
                        // and player copied in that order.
                        com.netflix.games.progression.leaderboards.LeaderboardEntry(
                            it.position,
                            it.rank,
                            it.score,
                            it.player
                        )
                    },
                    page.startCursor,
                    page.endCursor
                )
            )
        } else {
            // The numeric value of the internal status becomes the public error code.
            NetflixResult.withError(this.status.value)
        }
    }

    private fun Leaderboards.LeaderboardEntryResult.toNetflixResult(): NetflixResult<com.netflix.games.progression.leaderboards.LeaderboardEntry> {
        val leaderboardEntry = this.leaderboardEntry
        // This follows the same rule as the page conversion: both an OK status and a present entry
        // are required, otherwise the status value is reported as the error.
        return if (this.status == LeaderboardStatus.OK && leaderboardEntry != null)
            NetflixResult.withData(
                com.netflix.games.progression.leaderboards.LeaderboardEntry(
                    leaderboardEntry.position,
                    leaderboardEntry.rank,
                    leaderboardEntry.score,
                    leaderboardEntry.player
                )
            )
        else
            NetflixResult.withError(this.status.value)
    }

    private fun Leaderboards.LeaderboardInfoResult.toNetflixResult(): NetflixResult<com.netflix.games.progression.leaderboards.LeaderboardInfo> {

        val info = this.info
        return if (this.status == LeaderboardStatus.OK && info != null)
            // leaderboardName must be non-null on a successful info result, because the !! throws
            // otherwise; count is copied as is.
            NetflixResult.withData(
                com.netflix.games.progression.leaderboards.LeaderboardInfo(
                    info.leaderboardName!!,
                    info.count
                )
            )
        else
            NetflixResult.withError(this.status.value)
    }
}
