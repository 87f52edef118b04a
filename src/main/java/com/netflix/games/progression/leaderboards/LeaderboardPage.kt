/*
 * Carries one page of leaderboard entries plus the start and end cursors that bound it, and the
 * paging flags depend only on whether each cursor holds non-blank text.
 */
package com.netflix.games.progression.leaderboards

data class LeaderboardPage(
    val leaderboardEntries: List<LeaderboardEntry>?,
    val startCursor: String?,
    val endCursor: String?
) {
    val hasNextPage: Boolean
        get() = !endCursor.isNullOrBlank()

    val hasPreviousPage: Boolean
        get() = !startCursor.isNullOrBlank()

    override fun toString(): String {
        // A null entry list prints as the text "null".
        return "$entriesPrefix$leaderboardEntries$startCursorPrefix$startCursor$endCursorPrefix$endCursor"
    }

    companion object {
        @JvmStatic
        fun initStrings(alreadyInitializing: Boolean) {
            if (alreadyInitializing) {
                initStrings(false)
            }
            startCursorPrefix = LeaderboardOption.decodeString("")
            endCursorPrefix = LeaderboardOption.decodeString("")
            entriesPrefix = LeaderboardOption.decodeString("")
        }

        init {
            initStrings(false)
        }

        private lateinit var startCursorPrefix: String
        private lateinit var endCursorPrefix: String
        private lateinit var entriesPrefix: String
    }
}
