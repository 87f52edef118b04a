/*
 * Pairs a leaderboard name with its entry count, and toString labels both values with strings the
 * companion loads through LeaderboardOption.decodeString on first use.
 */
package com.netflix.games.progression.leaderboards

data class LeaderboardInfo(
    val name: String,
    val entryCount: Int,
) {
    override fun toString(): String {
        return "$namePrefix$name$entryCountPrefix$entryCount"
    }

    companion object {
        @JvmStatic
        fun initStrings(alreadyInitializing: Boolean) {
            if (alreadyInitializing) {
                initStrings(false)
            }
            namePrefix = LeaderboardOption.decodeString("")
            nameNullMessage = LeaderboardOption.decodeString("")
            entryCountPrefix = LeaderboardOption.decodeString("")
        }

        init {
            // Sets the lateinit labels before any toString reads them, and because those fields
            // have no initializers, their later declarations don't reset them.
            initStrings(false)
        }

        private lateinit var namePrefix: String
        private lateinit var nameNullMessage: String
        private lateinit var entryCountPrefix: String
    }
}
