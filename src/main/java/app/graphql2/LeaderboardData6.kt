/*
 * Holds a GraphQL typename and an optional ItemsFragment of entries, with equality and hashing
 * over both fields. toString joins the two with text pieces that the companion fills when the
 * class loads.
 */
package app.graphql2

import app.graphql.ItemsFragment

class LeaderboardData6(typename: String, entries: ItemsFragment?) {
    val entries: ItemsFragment? = entries
    val typename: String = typename

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LeaderboardData6) return false
        if (typename != other.typename) return false
        if (entries != other.entries) return false
        return true
    }

    override fun hashCode(): Int {
        var result = typename.hashCode()
        // A null entries adds 0, so two objects with the same typename and no entries have the
        // same hash.
        result = 31 * result + (entries?.hashCode() ?: 0)
        return result
    }

    /**
     * The string template prints a null entries as null, so a missing fragment does not make
     * toString throw.
     */
    override fun toString(): String = "$toStringPrefix$typename$toStringSeparator$entries)"

    companion object {
        private var toStringSeparator: String? = null
        private var nullCheckMessage: String? = null
        private var toStringPrefix: String? = null

        init {
            initStrings(false)
        }

        // Decodes the strings used by toString() and the parameter check.
        fun initStrings(reinit: Boolean) {
            if (reinit) {
                initStrings(false)
            }
            nullCheckMessage = StringDecoder3.decodeString("")
            toStringSeparator = StringDecoder3.decodeString("")
            toStringPrefix = StringDecoder3.decodeString("")
        }
    }
}
