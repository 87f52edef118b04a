/*
 * Wraps an optional list of nullable BooleanResult entries. Two instances are equal when their
 * lists are equal element by element, and a null list hashes to 0. toString passes the prefix
 * builder, the list and a closing ')' to XorListStrings.appendListChar.
 */
package app.graphql2

import app.gamesdk.util.XorListStrings

class ResultList(
    val infos: List<BooleanResult?>?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResultList) return false

        return infos == other.infos
    }

    override fun hashCode(): Int {
        return infos?.hashCode() ?: 0
    }

    override fun toString(): String {
        return XorListStrings.appendListChar(StringBuilder(toStringPrefix), infos, ')')
    }


    companion object {


        internal lateinit var toStringPrefix: String


        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(recursive: Boolean) {
            if (recursive)
                initStrings(recursive = false)
            toStringPrefix =
                    StringDecoder3.decodeString("")
        }
    }
}
