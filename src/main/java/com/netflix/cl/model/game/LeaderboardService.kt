package com.netflix.cl.model.game

/**
 * Leaderboard calls.
 */
enum class LeaderboardService {
    fetchTop, fetchMore, fetchAroundUser, fetchUser, fetchInfo
}
