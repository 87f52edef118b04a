package com.netflix.games.progression.leaderboards

import com.netflix.games.Callback

/**
 * Reads leaderboards: their info, the top entries, the current player's entry and the entries
 * around it, and further pages.
 */
public interface LeaderboardsApi {
    public fun getLeaderboardInfo(
        leaderboardName: String,
        leaderboardOption: LeaderboardOption,
        callback: Callback<LeaderboardInfo>,
    )

    public fun getPlayerCentricLeaderboardEntries(
        leaderboardName: String,
        maxEntries: Int,
        leaderboardOption: LeaderboardOption,
        callback: Callback<LeaderboardPage>,
    )

    public fun getPlayerLeaderboardEntry(
        leaderboardName: String,
        leaderboardOption: LeaderboardOption,
        callback: Callback<LeaderboardEntry>,
    )

    public fun getTopLeaderboardEntries(
        leaderboardName: String,
        maxEntries: Int,
        leaderboardOption: LeaderboardOption,
        callback: Callback<LeaderboardPage>,
    )

    public fun getMoreLeaderboardEntries(
        leaderboardName: String,
        cursor: String,
        maxEntries: Int,
        direction: FetchDirection,
        leaderboardOption: LeaderboardOption,
        callback: Callback<LeaderboardPage>,
    )
}
