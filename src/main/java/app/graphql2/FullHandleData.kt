/*
 * Pairs a GraphQL __typename with an optional full handle string and gives the pair value
 * semantics. equals and hashCode cover both fields. toString joins them with a decoded prefix and
 * separator, which the companion sets when the class is initialized.
 */
package app.graphql2

class FullHandleData(
    val typename: String,
    val fullHandle: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FullHandleData) return false
        if (this.typename != other.typename) return false
        if (this.fullHandle != other.fullHandle) return false
        return true
    }

    override fun hashCode(): Int {
        var result = typename.hashCode()
        // A null handle adds 0, which leaves the hash at 31 * typename.hashCode(). equals still
        // tells a null handle apart from a handle whose hash happens to be 0.
        result = 31 * result + (fullHandle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        StringBuilder(FullHandleData.toStringPrefix)
            .append(typename).append(FullHandleData.toStringSeparator)
            .append(fullHandle)
            .append(')')
            .toString()

    companion object {
        private lateinit var toStringSeparator: String

        private lateinit var toStringPrefix: String

        private lateinit var typenameParamName: String

        init {
            initStrings(false)
        }

        fun initStrings(strings_initialized: Boolean) {
            // When the argument is true, the nested false call assigns the fields first and this
            // call then assigns them again.
            if (strings_initialized) initStrings(false)
            FullHandleData.toStringSeparator = UserProfile2.decodeString("")
            FullHandleData.typenameParamName = UserProfile2.decodeString("")
            FullHandleData.toStringPrefix = UserProfile2.decodeString("")
        }

    }
}
