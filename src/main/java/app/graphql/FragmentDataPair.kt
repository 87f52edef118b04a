/*
 * Pairs a nullable first value with a non-null second value as Apollo Fragment.Data, with toString
 * text built from strings held in the companion.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

data class FragmentDataPair(@JvmField val first: Any?, @JvmField val second: Any) : Fragment.Data {
    override fun toString(): String {
        // Gives prefix, first, separator, second and a closing parenthesis; a null first prints as
        // null.
        return StringBuilder(toStringPrefix).append(first).append(toStringSeparator).append(second)
            .append(')').toString()
    }
    companion object {
        // Loads the decoded toString and parameter-name strings
        @JvmStatic
        fun initStrings(fallback: Boolean) {
            // With fallback true, the plain load runs first and the three strings are then
            // assigned again.
            if (fallback) {
                initStrings(false)
            }
            secondMessage = StringDecoder2.decryptString("")
            toStringPrefix = StringDecoder2.decryptString("")
            toStringSeparator = StringDecoder2.decryptString("")
        }
        internal lateinit var secondMessage: String
        internal lateinit var toStringPrefix: String
        internal lateinit var toStringSeparator: String
        init {
            initStrings(false)
        }
    }
}
