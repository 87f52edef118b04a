/*
 * Holds a GraphQL typename together with three optional results: a UserIdentity, a
 * LocalizedUserResult and a UserProfile2. Any of the three may be null, and equals, hashCode and
 * toString each cover all four fields in the same order. The companion fills static text pieces
 * for toString once when the class loads.
 */
package app.graphql2

/**
 * The constructor takes publicUser, notFoundError and then lookupError, which is not the order in
 * which the properties are declared below.
 */
class PublicUserResult(typename: String, publicUser: UserIdentity?, notFoundError: LocalizedUserResult?, lookupError: UserProfile2?) {
    val publicUser: UserIdentity? = publicUser
    val lookupError: UserProfile2? = lookupError
    val notFoundError: LocalizedUserResult? = notFoundError
    val typename: String = typename

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PublicUserResult) return false
        if (typename != other.typename) return false
        if (publicUser != other.publicUser) return false
        if (notFoundError != other.notFoundError) return false
        if (lookupError != other.lookupError) return false
        return true
    }

    override fun hashCode(): Int {
        var result = typename.hashCode()
        result = 31 * result + (publicUser?.hashCode() ?: 0)
        result = 31 * result + (notFoundError?.hashCode() ?: 0)
        result = 31 * result + (lookupError?.hashCode() ?: 0)
        // A null member adds 0 at its step; for example, a typename hash of 1 with all three
        // results null gives ((1*31)*31)*31 = 29791.
        return result
    }

    /**
     * The separators appear in the order 2, 1, 3, so each one belongs to the field that follows it
     * and not to its number.
     */
    override fun toString(): String = "$toStringPrefix$typename$toStringSeparator2$publicUser$toStringSeparator1$notFoundError$toStringSeparator3$lookupError)"

    companion object {
        private var toStringSeparator1: String? = null
        private var toStringPrefix: String? = null
        private var nullCheckMessage: String? = null
        private var toStringSeparator2: String? = null
        private var toStringSeparator3: String? = null

        init {
            initStrings(false)
        }

        // Decodes the strings used by toString() and the parameter check.
        fun initStrings(reinit: Boolean) {
            if (reinit) {
                initStrings(false)
            }
            toStringPrefix = StringDecoder3.decodeString("")
            toStringSeparator1 = StringDecoder3.decodeString("")
            toStringSeparator3 = StringDecoder3.decodeString("")
            nullCheckMessage = StringDecoder3.decodeString("")
            toStringSeparator2 = StringDecoder3.decodeString("")
        }
    }
}
