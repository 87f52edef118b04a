package com.netflix.android.api.leaderboard

// Codes shared with the other APIs follow com.netflix.games.errors.ErrorCodes; the leaderboard ones are its own.
enum class LeaderboardStatus(val value: Int) {
    OK(0),
    ERROR_UNKNOWN(-1),
    ERROR_PLATFORM_NOT_INITIALIZED(-2),
    ERROR_USER_PROFILE_NOT_SELECTED(-3),
    ERROR_INTERNAL(-5),
    ERROR_NETWORK(-7),
    ERROR_VALIDATION(-9),
    ERROR_UNKNOWN_LEADERBOARD(-2001),
    ERROR_ENTRY_NOT_FOUND(-2002),
}
