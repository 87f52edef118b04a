/*
 * Wraps a GraphQL typename with a NamedFragmentData2 user payload as a value type. equals,
 * hashCode and toString all depend on exactly these two properties. The strings toString uses are
 * lateinit companion fields, set when the class is first loaded.
 */
package app.graphql

import app.codec.StringCodec

class PublicUserNode(
    val typename: String,
    val publicUser: NamedFragmentData2
) {

    /**
     * Returns true at once for the same instance, then requires the same type, then compares
     * typename before the payload.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PublicUserNode) return false

        if (typename != other.typename) return false
        if (publicUser != other.publicUser) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals, so two equal nodes always produce the same hash.
        var result = typename.hashCode()
        result = 31 * result + publicUser.hashCode()
        return result
    }

    override fun toString(): String {
        // Builds prefix, typename, separator, payload, and a closing parenthesis; the payload
        // prints through its own toString.
        return StringBuilder(toStringPrefixA)
            .append(typename)
            .append(toStringSeparator)
            .append(publicUser)
            .append(')')
            .toString()
    }

    companion object {
        lateinit var toStringPrefixA: String

        lateinit var toStringSeparator: String

        lateinit var typenameNullMessage: String

        lateinit var publicUserNullMessage: String

        init {
            initStrings(false)
        }

        /**
         * Decodes the strings used by toString and the null check messages.
         */
        @JvmStatic
        fun initStrings(startCall: Boolean) {
            // When true, the nested call assigns every field and the lines below then assign them
            // again.
            if (startCall) {
                initStrings(false)
            }
            toStringSeparator = StringCodec.decode("")
            publicUserNullMessage = StringCodec.decode("")
            toStringPrefixA = StringCodec.decode("")
            typenameNullMessage = StringCodec.decode("")
        }
    }
}
