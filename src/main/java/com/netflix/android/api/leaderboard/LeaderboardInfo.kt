package com.netflix.android.api.leaderboard

interface LeaderboardInfo {
    val leaderboardName: String?
    val count: Int
}
