/*
 * Pairs a __typename with a required RequiredFragmentData snapshot. Neither field is nullable, and
 * both are used for equality, hashing and toString.
 */
package app.graphql2

import app.graphql.RequiredFragmentData


class SnapshotData2(
    val typename: String,
    val snapshot: RequiredFragmentData
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SnapshotData2) return false
        if (this.typename != other.typename) return false
        if (this.snapshot != other.snapshot) return false
        return true
    }

    override fun hashCode(): Int {
        var result = typename.hashCode()
        // Both fields are non-null, so there is no null branch: the hash is 31 *
        // typename.hashCode() + snapshot.hashCode().
        result = 31 * result + snapshot.hashCode()
        return result
    }

    override fun toString(): String =
        StringBuilder(toStringPrefix)
            .append(typename).append(toStringSeparator)
            .append(snapshot)
            .append(')')
            .toString()

    companion object {
        private lateinit var toStringPrefix: String

        private lateinit var toStringSeparator: String

        private lateinit var snapshotParamName: String

        private lateinit var typenameParamName: String

        init {
            initStrings(false)
        }

        fun initStrings(strings_initialized: Boolean) {
            // Four strings are decoded here; passing true decodes all four of them twice.
            if (strings_initialized) initStrings(false)
            toStringPrefix = UserProfile2.decodeString("")
            toStringSeparator = UserProfile2.decodeString("")
            snapshotParamName = UserProfile2.decodeString("")
            typenameParamName = UserProfile2.decodeString("")
        }

    }
}
