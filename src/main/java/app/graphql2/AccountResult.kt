/*
 * Holds a GraphQL __typename together with a list of account fields and gives the pair value
 * semantics. Equality requires both properties to match. The hash folds them in declaration order.
 * toString joins decoded text pieces with both values, using strings decoded once when the
 * companion is first loaded.
 */
package app.graphql2

import app.graphql.TagList

class AccountResult(
    val __typename: String,
    val accountFields: TagList
) {
    companion object {
        private val separatorText = StringDecoder.decode("")
        private val nullMessage = StringDecoder.decode("")
        private val accountFieldsNullMessage = StringDecoder.decode("")
        private val prefixText = StringDecoder.decode("")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountResult) return false
        if (__typename != other.__typename) return false
        if (accountFields != other.accountFields) return false
        return true
    }

    override fun hashCode(): Int {
        var result = __typename.hashCode()
        // The hash is __typename's hash times 31 plus the accountFields hash, so instances that
        // equals treats as equal always hash alike.
        result = result * 31 + accountFields.hashCode()
        return result
    }

    override fun toString(): String = prefixText + __typename + separatorText + accountFields + ')'
}
