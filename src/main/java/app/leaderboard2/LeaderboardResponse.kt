package app.leaderboard2

import com.netflix.games.leaderboards.internal.LeaderboardStatus

// Leaderboard status with an optional page of entries.
data class LeaderboardResponse(
    val status: LeaderboardStatus,
    val page: LeaderboardPageImpl?
) {

    override fun toString(): String {
        return buildString {
            append(toStringPrefix)
            append(status)
            append(separatorMsg)
            append(page)
            append(')')
        }
    }

    companion object {
        // Parameter name for the status null check.
        lateinit var statusParamMsg: String
        // Text to use in front of the status in dumps.
        lateinit var toStringPrefix: String
        // Text to use between status and page in dumps.
        lateinit var separatorMsg: String

        fun initStrings(force: Boolean) {
            if (force) {
                initStrings(false)
            }
            statusParamMsg = LeaderboardInfoImpl.decode("")
            toStringPrefix = LeaderboardInfoImpl.decode("")
            separatorMsg = LeaderboardInfoImpl.decode("")
        }

        init {
            initStrings(false)
        }
    }
}
