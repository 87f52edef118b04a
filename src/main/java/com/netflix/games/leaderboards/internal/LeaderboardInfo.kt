package com.netflix.games.leaderboards.internal

interface LeaderboardInfo {
    val leaderboardName: String?
    val count: Int
    val nextStartDate: String?
    val startDate: String?
}
