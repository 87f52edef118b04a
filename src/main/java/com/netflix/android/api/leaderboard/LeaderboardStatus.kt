package com.netflix.android.api.leaderboard

// The same status codes as the public leaderboard API's.
typealias LeaderboardStatus = com.netflix.games.leaderboards.internal.LeaderboardStatus
