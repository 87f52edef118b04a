package app.leaderboard2

import com.netflix.games.leaderboards.internal.LeaderboardEntry
import com.netflix.games.player.profiles.Profile

// One entry in a leaderboard with position, rank, score and player.
class RankedEntry(
    override val position: Int,
    override val rank: Int,
    override val score: Long,

    val playerId: String,
    val playerName: String?
) : LeaderboardEntry {

    override val player = Profile(playerId, playerName)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RankedEntry) return false

        if (position != other.position) return false
        if (rank != other.rank) return false
        if (score != other.score) return false
        if (playerId != other.playerId) return false
        if (playerName != other.playerName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = position.hashCode()
        result = 31 * result + rank.hashCode()
        result = 31 * result + score.hashCode()
        result = 31 * result + playerId.hashCode()
        result = 31 * result + (playerName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return buildString {
            append(toStringPrefix)
            append(position)
            append(rankLabel)
            append(rank)
            append(scoreLabel)
            append(score)
            append(playerIdLabel)
            append(playerId)
            append(playerNameLabel)
            append(playerName)
            append(')')
        }
    }

    companion object {
        // Text to use before position in dumps.
        lateinit var toStringPrefix: String
        // Text to use before player ID in dumps.
        lateinit var playerIdLabel: String
        // Text to use before rank in dumps.
        lateinit var rankLabel: String
        // Text to use before player name in dumps.
        lateinit var playerNameLabel: String
        // Parameter name for the player ID null check.
        lateinit var playerIdParamMsg: String
        // Text to use before score in dumps.
        lateinit var scoreLabel: String

        fun initStrings(force: Boolean) {
            if (force) {
                initStrings(false)
            }
            toStringPrefix = LeaderboardInfoImpl.decode("")
            rankLabel = LeaderboardInfoImpl.decode("")
            playerIdLabel = LeaderboardInfoImpl.decode("")
            playerNameLabel = LeaderboardInfoImpl.decode("")
            playerIdParamMsg = LeaderboardInfoImpl.decode("")
            scoreLabel = LeaderboardInfoImpl.decode("")
        }

        init {
            initStrings(false)
        }
    }
}
