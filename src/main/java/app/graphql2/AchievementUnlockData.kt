/*
 * Holds the mutation response as a list of nullable unlock results, comparing and hashing by that
 * list alone. Its toString text starts with a prefix that the companion fills in from
 * StringDecoder3 when the class is first loaded.
 */
package app.graphql2

import com.apollographql.apollo3.api.Mutation
import app.gamesdk.util.XorListStrings

public class AchievementUnlockData(
    public val unlocks: List<AchievementUnlockResult?>) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AchievementUnlockData) return false

        return unlocks == other.unlocks
    }

    override fun hashCode(): Int = unlocks.hashCode()
    /**
     * Reads toStringPrefix, which the companion's init has already set by the time any instance
     * exists, because the companion initialises together with the class.
     */
    override fun toString(): String = XorListStrings.appendListChar(StringBuilder(toStringPrefix), unlocks, ')')

    companion object {

        internal lateinit var unlocksMessage: String

        internal lateinit var toStringPrefix: String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(recursive: Boolean) {
            if (recursive)
                initStrings(recursive = false)

            unlocksMessage = StringDecoder3.decodeString("")
            toStringPrefix = StringDecoder3.decodeString("")
        }
    }

}
