/*
 * Pairs a type name with an optional ResultData page and gives the pair value equality, a hash and
 * a printed form, using texts the companion loads when the class initializes.
 */
package app.graphql2

import app.codec.StringCodec
import app.graphql.ResultData

class SectionListPageRef(
    val typename: String,
    val pinotSectionListPage: ResultData?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SectionListPageRef) return false

        if (typename != other.typename) return false
        // The page is compared with ResultData's own equals, and two null pages count as equal.
        if (pinotSectionListPage != other.pinotSectionListPage) return false

        return true
    }

    override fun hashCode(): Int {
        var result = typename.hashCode()
        // A missing page adds 0; for example, a typename hash of 4 with no page gives 124.
        result = 31 * result + (pinotSectionListPage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val builder = StringBuilder(toStringOpen)
        builder.append(typename)
        builder.append(toStringSep)
        builder.append(pinotSectionListPage)
        builder.append(')')
        return builder.toString()
    }

    companion object {
        internal lateinit var toStringOpen: String

        internal lateinit var typenameNullMessage: String

        internal lateinit var toStringSep: String

        init {
            // Filling the lateinit fields here means toString never reads one that was never set.
            initStrings(false)
        }

        // Loads the texts used by toString and the null checks.
        @JvmStatic
        fun initStrings(again: Boolean) {
            if (again) {
                initStrings(false)
            }
            toStringOpen = StringCodec.decode("")
            toStringSep = StringCodec.decode("")
            typenameNullMessage = StringCodec.decode("")
        }
    }
}
