package app.leaderboard2

import com.netflix.games.leaderboards.internal.LeaderboardEntry
import com.netflix.games.leaderboards.internal.LeaderboardPage

// One page of leaderboard entries with its cursors.
class LeaderboardPageImpl(
    override val startCursor: String?,
    override val endCursor: String?,
    private val moreAfterEnd: Boolean,
    private val moreBeforeStart: Boolean,
    private val entries: List<LeaderboardEntry>
) : LeaderboardPage {

    override fun hasMoreAfterEnd() = moreAfterEnd

    override fun hasMoreBeforeStart() = moreBeforeStart

    override val leaderboardEntries get() = entries

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaderboardPageImpl) return false

        if (startCursor != other.startCursor) return false
        if (endCursor != other.endCursor) return false
        if (moreAfterEnd != other.moreAfterEnd) return false
        if (moreBeforeStart != other.moreBeforeStart) return false
        if (entries != other.entries) return false

        return true
    }

    override fun hashCode(): Int {
        var result = startCursor?.hashCode() ?: 0
        result = 31 * result + (endCursor?.hashCode() ?: 0)
        result = 31 * result + moreAfterEnd.hashCode()
        result = 31 * result + moreBeforeStart.hashCode()
        result = 31 * result + entries.hashCode()
        return result
    }

    override fun toString(): String {
        return buildString {
            append(toStringPrefix)
            append(startCursor)
            append(endCursorLabel)
            append(endCursor)
            append(moreAfterEndLabel)
            append(moreAfterEnd)
            append(moreBeforeStartLabel)
            append(moreBeforeStart)
            append(entriesLabel)

            append(entries)
            append(')')
        }
    }

    companion object {
        // Text to use before start cursor in dumps.
        lateinit var toStringPrefix: String
        // Text to use before end cursor in dumps.
        lateinit var endCursorLabel: String
        // Text to display before flag in dumps.
        lateinit var moreBeforeStartLabel: String
        // Text to use before entries list in dumps.
        lateinit var entriesLabel: String
        // Text to display before flag in dumps.
        lateinit var moreAfterEndLabel: String
        // Parameter name for the entries null check.
        lateinit var entriesParamMsg: String

        fun initStrings(force: Boolean) {
            if (force) {
                initStrings(false)
            }
            toStringPrefix = LeaderboardInfoImpl.decode("")
            endCursorLabel = LeaderboardInfoImpl.decode("")
            moreAfterEndLabel = LeaderboardInfoImpl.decode("")
            moreBeforeStartLabel = LeaderboardInfoImpl.decode("")
            entriesLabel = LeaderboardInfoImpl.decode("")
            entriesParamMsg = LeaderboardInfoImpl.decode("")
        }

        init {
            initStrings(false)
        }
    }
}
