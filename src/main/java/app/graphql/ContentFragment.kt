/*
 * Holds a fragment's type name and an optional ReferenceData, with equality, hashing and text
 * built from those two values; the text pieces are strings the companion loads when the class is
 * first used.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

data class ContentFragment(
    val __typename: String,
    val content: ReferenceData?
) : Fragment.Data {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentFragment) return false
        if (__typename != other.__typename) return false
        if (content != other.content) return false
        return true
    }

    override fun hashCode(): Int {
        // Example: with a null content, the hash is 31 times the type name's hash, since a null
        // field adds 0.
        var result = __typename.hashCode()
        result = 31 * result + (content?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "$toStringPrefix$__typename$separatorA$content)"
    }

    companion object {
        private lateinit var separatorA: String
        private lateinit var nullMessage: String
        private lateinit var toStringPrefix: String

        init {
            initStrings(false)
        }

        /**
         * With true, the method first runs itself with false and then assigns again, so every call
         * ends with the same values set; the init block calls it so toString never reads an unset
         * lateinit field.
         */
        fun initStrings(initializing: Boolean) {
            if (initializing) initStrings(false)
            separatorA = StringValueAdapter.decryptString("")
            nullMessage = StringValueAdapter.decryptString("")
            toStringPrefix = StringValueAdapter.decryptString("")
        }
    }
}
