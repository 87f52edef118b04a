package com.netflix.games.leaderboards.internal

import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.games.progression.leaderboards.LeaderboardOption

/**
 * The leaderboard queries behind the public API: each request names a leaderboard and a
 * [LeaderboardOption] and hands its result to a one-method callback.
 */
interface Leaderboards {
    abstract class CallbackResult(@JvmField val status: LeaderboardStatus)

    class LeaderboardEntryResult(
        @JvmField val leaderboardEntry: LeaderboardEntry?,
        status: LeaderboardStatus
    ) : CallbackResult(status)

    fun interface LeaderboardEntryCallback {
        fun onResult(leaderboardEntryResult: LeaderboardEntryResult)
    }

    class LeaderboardEntriesResult(
        @JvmField val page: LeaderboardPage?,
        status: LeaderboardStatus
    ) : CallbackResult(status)

    fun interface LeaderboardEntriesCallback {
        fun onResult(leaderboardEntriesResult: LeaderboardEntriesResult)
    }

    class LeaderboardInfoResult(
        @JvmField val info: LeaderboardInfo?,
        status: LeaderboardStatus
    ) : CallbackResult(status)

    fun interface LeaderboardInfoCallback {
        fun onResult(leaderboardInfoResult: LeaderboardInfoResult)
    }

    fun getCurrentPlayerEntry(
        leaderboardId: String,
        option: LeaderboardOption,
        callback: LeaderboardEntryCallback
    )

    fun getEntriesAroundCurrentPlayer(
        leaderboardId: String,
        count: Int,
        option: LeaderboardOption,
        callback: LeaderboardEntriesCallback
    )

    fun getMoreEntries(
        leaderboardId: String,
        cursor: String,
        count: Int,
        direction: FetchDirection,
        option: LeaderboardOption,
        callback: LeaderboardEntriesCallback
    )

    fun getTopEntries(
        leaderboardId: String,
        count: Int,
        option: LeaderboardOption,
        callback: LeaderboardEntriesCallback
    )

    fun getLeaderboardInfo(
        leaderboardId: String,
        option: LeaderboardOption,
        callback: LeaderboardInfoCallback
    )
}
