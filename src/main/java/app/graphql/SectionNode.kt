/*
 * Pairs a GraphQL typename with an optional PageFragment and treats the pair as a value. equals,
 * hashCode and toString cover both properties, and they cope with a null payload. toString's
 * prefix and separator are lateinit companion strings, set when the class loads.
 */
package app.graphql

import app.codec.StringCodec

class SectionNode(
    val typename: String,
    val pinotSectionData: PageFragment?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SectionNode) return false

        // Comparing with != is null-aware, so two nodes with null payloads and the same typename
        // are equal.
        if (typename != other.typename) return false
        if (pinotSectionData != other.pinotSectionData) return false

        return true
    }

    override fun hashCode(): Int {
        var result = typename.hashCode()
        // A null payload contributes 0, so the hash is 31 * typenameHash in that case.
        result = 31 * result + (pinotSectionData?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // A null payload prints as the text null after the separator.
        return StringBuilder(toStringPrefix)
            .append(typename)
            .append(toStringSeparator)
            .append(pinotSectionData)
            .append(')')
            .toString()
    }

    companion object {
        lateinit var toStringPrefix: String

        lateinit var toStringSeparator: String

        lateinit var typenameNullMessage: String

        init {
            initStrings(false)
        }

        /**
         * Decodes the strings used by toString and the null check message.
         */
        @JvmStatic
        fun initStrings(startCall: Boolean) {
            // true repeats every assignment through the nested call before running them here.
            if (startCall) {
                initStrings(false)
            }
            toStringPrefix = StringCodec.decode("")
            toStringSeparator = StringCodec.decode("")
            typenameNullMessage = StringCodec.decode("")
        }
    }
}
