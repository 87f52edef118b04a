/*
 * Pairs a GraphQL typename with a DetailsFragment2 and compares instances by both properties.
 * hashCode combines the same two fields, so equal nodes always hash alike. toString reads lateinit
 * prefix and separator strings, which the companion's init block assigns before any instance
 * exists.
 */
package app.graphql

import app.codec.StringCodec

class ProfileNode(
    val typename: String,
    val profileFields: DetailsFragment2
) {

    /**
     * Both properties are non-null, so the second check relies entirely on DetailsFragment2's own
     * equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileNode) return false

        if (typename != other.typename) return false
        if (profileFields != other.profileFields) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: typename hash t and fragment hash f give 31 * t + f, with any overflow
        // wrapping.
        var result = typename.hashCode()
        result = 31 * result + profileFields.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints the typename and the fragment's own toString, split by the separator, inside the
        // prefix and a closing parenthesis.
        return StringBuilder(toStringPrefix)
            .append(typename)
            .append(toStringSeparator)
            .append(profileFields)
            .append(')')
            .toString()
    }

    companion object {
        lateinit var toStringPrefix: String

        lateinit var typenameNullMessage: String

        lateinit var profileFieldsNullMessage: String

        lateinit var toStringSeparator: String

        init {
            initStrings(false)
        }

        /**
         * Decodes the strings used by toString and the null check messages.
         */
        @JvmStatic
        fun initStrings(startCall: Boolean) {
            // true leads to a second, identical round of assignments through the nested call;
            // false assigns each field once.
            if (startCall) {
                initStrings(false)
            }
            toStringPrefix = StringCodec.decode("")
            profileFieldsNullMessage = StringCodec.decode("")
            toStringSeparator = StringCodec.decode("")
            typenameNullMessage = StringCodec.decode("")
        }
    }
}
