/*
 * Pairs a type name with an optional PlayerEntries value and gives the pair value equality,
 * hashing and a printed form.
 */
package app.graphql2

import app.codec.StringCodec

class LeaderboardRef(
    val typename: String,
    val leaderboard: PlayerEntries?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaderboardRef) return false

        if (typename != other.typename) return false
        if (leaderboard != other.leaderboard) return false

        return true
    }

    override fun hashCode(): Int {
        var result = typename.hashCode()
        // A null leaderboard adds 0, so for a typename hash h the result is 31*h; for example, h =
        // 3 gives 93.
        result = 31 * result + (leaderboard?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val builder = StringBuilder(toStringOpen)
        builder.append(typename)
        builder.append(toStringMiddle)
        // StringBuilder.append of a null reference writes the text null, so a missing leaderboard
        // still prints.
        builder.append(leaderboard)
        builder.append(')')
        return builder.toString()
    }

    companion object {
        internal lateinit var toStringOpen: String

        internal lateinit var toStringMiddle: String

        internal lateinit var typenameNullMessage: String

        init {
            initStrings(false)
        }

        // Loads the texts used by toString and the null checks.
        @JvmStatic
        fun initStrings(again: Boolean) {
            // Passing true loads the texts through the nested call and then assigns them once more
            // below.
            if (again) {
                initStrings(false)
            }
            toStringOpen = StringCodec.decode("")
            toStringMiddle = StringCodec.decode("")
            typenameNullMessage = StringCodec.decode("")
        }
    }
}
