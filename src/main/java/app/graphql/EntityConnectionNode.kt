/*
 * Pairs a GraphQL typename with an ItemListData payload and gives the pair value semantics.
 * equals, hashCode and toString each cover both properties. toString's prefix and separator are
 * lateinit companion strings, assigned by initStrings when the class loads.
 */
package app.graphql

import app.codec.StringCodec

class EntityConnectionNode(
    val typename: String,
    val pinotEntityConnection: ItemListData
) {

    /**
     * Both properties are non-null, so each check hands off to that property's own equals.
     * ItemListData's equals decides the second comparison.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EntityConnectionNode) return false

        if (typename != other.typename) return false
        if (pinotEntityConnection != other.pinotEntityConnection) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the two hashes as 31 * typenameHash + connectionHash, which matches equals
        // because it uses the same two properties.
        var result = typename.hashCode()
        result = 31 * result + pinotEntityConnection.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints as prefix, typename, separator, connection, then a closing parenthesis; the
        // connection goes through its own toString.
        return StringBuilder(toStringPrefix)
            .append(typename)
            .append(toStringSeparator)
            .append(pinotEntityConnection)
            .append(')')
            .toString()
    }

    companion object {
        lateinit var toStringPrefix: String

        lateinit var toStringSeparator: String

        lateinit var typenameNullMessage: String

        lateinit var connectionNullMessage: String

        init {
            initStrings(false)
        }

        /**
         * Decodes the strings used by toString and the null check messages.
         */
        @JvmStatic
        fun initStrings(startCall: Boolean) {
            // Passing true runs the assignments twice, once through the nested call with false and
            // then directly, and ends in the same state as false.
            if (startCall) {
                initStrings(false)
            }
            toStringPrefix = StringCodec.decode("")
            connectionNullMessage = StringCodec.decode("")
            typenameNullMessage = StringCodec.decode("")
            toStringSeparator = StringCodec.decode("")
        }
    }
}
