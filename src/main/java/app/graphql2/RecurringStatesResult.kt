/*
 * Holds a __typename and a FragmentDataPair of recurring-state entries, both required. equals
 * requires both to match. hashCode combines them in declaration order with the multiplier 31.
 * toString prints them between decoded text pieces and closes with a parenthesis.
 */
package app.graphql2

import app.graphql.FragmentDataPair

class RecurringStatesResult(
    val __typename: String,
    val recurringStateEntries: FragmentDataPair
) {
    companion object {
        private val nullMessage = StringDecoder.decode("")
        private val recurringStateEntriesNullMessage = StringDecoder.decode("")
        private val prefixText = StringDecoder.decode("")
        private val separatorText = StringDecoder.decode("")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecurringStatesResult) return false
        if (__typename != other.__typename) return false
        if (recurringStateEntries != other.recurringStateEntries) return false
        return true
    }

    override fun hashCode(): Int {
        var result = __typename.hashCode()
        // Both properties are non-null, so no 0 fallback is needed. The result is the typename
        // hash times 31 plus the entries hash.
        result = result * 31 + recurringStateEntries.hashCode()
        return result
    }

    /**
     * The separator goes between the two values, and the output ends with a literal ')'.
     */
    override fun toString(): String = prefixText + __typename+separatorText+recurringStateEntries + ')'
}
