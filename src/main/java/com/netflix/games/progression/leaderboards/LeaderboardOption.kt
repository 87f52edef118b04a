package com.netflix.games.progression.leaderboards

/**
 * The time period of a leaderboard that a request reads.
 */
public enum class LeaderboardOption {
    CURRENT,
    PREVIOUS;

    public companion object {
        @JvmStatic
        public fun decodeString(s: String): String = s
    }
}
