/*
 * Holds a count and three optional nested objects, and compares, hashes and prints them field by
 * field in declaration order. The companion fills in the toString pieces when the class loads, and
 * initStrings can be called again to reassign them.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

data class CountFragment(
    val count: Int,
    val first: VideoHolder2?,
    val second: StringPair?,
    val third: UrlWithKey?
) : Fragment.Data {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CountFragment) return false
        if (count != other.count) return false
        if (first != other.first) return false
        if (second != other.second) return false
        if (third != other.third) return false
        return true
    }

    override fun hashCode(): Int {
        // Worked example: count 2 with all three fields null gives 2, then 62, 1922 and 59582.
        // Larger values wrap around on Int overflow without error.
        var result = count.hashCode()
        result = 31 * result + (first?.hashCode() ?: 0)
        result = 31 * result + (second?.hashCode() ?: 0)
        result = 31 * result + (third?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Null fields print as the text null through the string templates, and the closing
        // parenthesis is a literal.
        return "$toStringPrefix$count$separatorA$first$separatorB$second$separatorC$third)"
    }

    companion object {
        private lateinit var toStringPrefix: String
        private lateinit var separatorB: String
        private lateinit var separatorC: String
        private lateinit var separatorA: String

        init {
            initStrings(false)
        }

        /**
         * Passing true repeats the assignments after a nested call with false, and the final
         * values are the same either way.
         */
        fun initStrings(initializing: Boolean) {
            if (initializing) initStrings(false)
            separatorA = StringValueAdapter.decryptString("")
            toStringPrefix = StringValueAdapter.decryptString("")
            separatorC = StringValueAdapter.decryptString("")
            separatorB = StringValueAdapter.decryptString("")
        }
    }
}
