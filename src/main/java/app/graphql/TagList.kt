/*
 * Immutable fragment data that pairs a label with a list of ProfileNode tags. Two instances are
 * compared by label and then element by element in list order, and the toString text pieces live
 * in lateinit companion fields set by initStrings.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

class TagList(
    val tags: List<ProfileNode>,
    val label: String
) : Fragment.Data {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TagList) return false

        if (label != other.label) return false
        if (tags != other.tags) return false

        return true
    }

    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + tags.hashCode()
        return result
    }

    /**
     * The tags list prints through List.toString, so two tags a and b appear as [a, b] between the
     * separator and the closing parenthesis.
     */
    override fun toString(): String = toStringPrefix + label + toStringSeparator + tags + ")"

    companion object {
        internal lateinit var labelNullMessage: String
        internal lateinit var toStringPrefix: String
        internal lateinit var toStringSeparator: String
        internal lateinit var tagsNullMessage: String

        init {
            initStrings(false)
        }

        fun initStrings(obfuscated: Boolean) {
            if (obfuscated) { initStrings(false) }
            labelNullMessage = StringValueAdapter.decryptString("")
            toStringPrefix = StringValueAdapter.decryptString("")
            toStringSeparator = StringValueAdapter.decryptString("")
            tagsNullMessage = StringValueAdapter.decryptString("")
        }
    }
}
