/*
 * Wraps a type name and a non-null fragment value, giving the pair value equality, a combined hash
 * and a readable string. The texts used by toString come from companion fields that are filled
 * when the class loads.
 */
package app.graphql2

import app.codec.StringCodec
import app.graphql.PinotFragmentData

class AggregatedOutcomeRef(
    val typename: String,
    val aggregatedStatOutcome: PinotFragmentData
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AggregatedOutcomeRef) return false

        if (typename != other.typename) return false
        // Equality defers to PinotFragmentData's own equals, so two refs match only if that
        // fragment compares equal.
        if (aggregatedStatOutcome != other.aggregatedStatOutcome) return false

        return true
    }

    override fun hashCode(): Int {
        var result = typename.hashCode()
        // Example: if typename hashes to 2 and the fragment hashes to 5, the result is 31*2+5 =
        // 67.
        result = 31 * result + aggregatedStatOutcome.hashCode()
        return result
    }

    override fun toString(): String {
        val builder = StringBuilder(toStringOpen)
        builder.append(typename)
        builder.append(toStringSep)
        builder.append(aggregatedStatOutcome)
        builder.append(')')
        return builder.toString()
    }

    companion object {
        internal lateinit var toStringOpen: String

        internal lateinit var aggregatedStatOutcomeNullMessage: String

        internal lateinit var typenameNullMessage: String

        internal lateinit var toStringSep: String

        /**
         * This runs at class initialization, so the lateinit fields are set before toString reads
         * them. Reading one that was never set would throw UninitializedPropertyAccessException.
         */
        init {
            initStrings(false)
        }

        // Loads the texts used by toString and the null checks.
        @JvmStatic
        fun initStrings(again: Boolean) {
            if (again) {
                initStrings(false)
            }
            aggregatedStatOutcomeNullMessage = StringCodec.decode("")
            typenameNullMessage = StringCodec.decode("")
            toStringOpen = StringCodec.decode("")
            toStringSep = StringCodec.decode("")
        }
    }
}
