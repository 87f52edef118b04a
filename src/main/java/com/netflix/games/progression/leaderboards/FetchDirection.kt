package com.netflix.games.progression.leaderboards

public enum class FetchDirection {
    BEFORE,
    AFTER,
}
