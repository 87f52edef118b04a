/*
 * Holds one leaderboard row (position, rank, score and profile) with field-by-field equality and
 * hashing, and a toString that puts a label before each value. The labels are lateinit companion
 * fields, set through LeaderboardOption.decodeString when the companion first initializes.
 */
package com.netflix.games.progression.leaderboards

import com.netflix.games.player.profiles.Profile

data class LeaderboardEntry(
    val position: Int,
    val rank: Int,
    val score: Long,
    val profile: Profile
) {
    /**
     * Two entries are equal only when all four fields match, and the profile check relies on
     * Profile's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaderboardEntry) return false

        if (position != other.position) return false
        if (rank != other.rank) return false
        if (score != other.score) return false
        if (profile != other.profile) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields with multiplier 31. For position 1, rank 2 and score 3, the value
        // before the profile is added is ((1*31+2)*31+3)*31 = 31806.
        var result = position.hashCode()
        result = 31 * result + rank.hashCode()
        result = 31 * result + score.hashCode()
        result = 31 * result + profile.hashCode()
        return result
    }

    override fun toString(): String {
        return "$positionPrefix$position$rankPrefix$rank$scorePrefix$score$profilePrefix$profile"
    }

    companion object {
        @JvmStatic
        fun initStrings(alreadyInitializing: Boolean) {
            // With true, the nested false call assigns every label, and then the lines below
            // assign them all a second time.
            if (alreadyInitializing) {
                initStrings(false)
            }
            profilePrefix = LeaderboardOption.decodeString("")
            rankPrefix = LeaderboardOption.decodeString("")
            scorePrefix = LeaderboardOption.decodeString("")
            profileNullMessage = LeaderboardOption.decodeString("")
            positionPrefix = LeaderboardOption.decodeString("")
        }

        init {
            initStrings(false)
        }

        private lateinit var rankPrefix: String
        private lateinit var profilePrefix: String
        private lateinit var profileNullMessage: String
        private lateinit var scorePrefix: String
        private lateinit var positionPrefix: String
    }
}
