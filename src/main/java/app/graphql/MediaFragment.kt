/*
 * Holds a required title and three optional nested objects, with equality and hashing over all
 * four fields and a toString assembled from companion strings. The companion's init block calls
 * initStrings when the class is first loaded, so the lateinit fields that toString reads are set
 * before any instance can print.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

data class MediaFragment(
    val title: String,
    val author: StatValue?,
    val cover: TypenameHolder2?,
    val stats: InterfaceTypename?
) : Fragment.Data {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaFragment) return false
        // Fields are compared with ==, so two nulls match and nested objects use their own equals,
        // checked in the order title, author, cover, stats.
        if (title != other.title) return false
        if (author != other.author) return false
        if (cover != other.cover) return false
        if (stats != other.stats) return false
        return true
    }

    override fun hashCode(): Int {
        // Example with all optional fields null: the hash is title.hashCode() times 29791, which
        // is 31 cubed, wrapping on Int overflow.
        var result = title.hashCode()
        result = 31 * result + (author?.hashCode() ?: 0)
        result = 31 * result + (cover?.hashCode() ?: 0)
        result = 31 * result + (stats?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // A null nested object prints as null.
        return "$toStringPrefix$title$separatorA$author$separatorB$cover$separatorC$stats)"
    }

    companion object {
        private lateinit var toStringPrefix: String
        private lateinit var nullMessage: String
        private lateinit var separatorB: String
        private lateinit var separatorC: String
        private lateinit var separatorA: String

        init {
            initStrings(false)
        }

        /**
         * With true, it first runs itself with false and then assigns every field again, ending in
         * the same state.
         */
        fun initStrings(initializing: Boolean) {
            if (initializing) initStrings(false)
            separatorA = StringValueAdapter.decryptString("")
            nullMessage = StringValueAdapter.decryptString("")
            separatorB = StringValueAdapter.decryptString("")
            separatorC = StringValueAdapter.decryptString("")
            toStringPrefix = StringValueAdapter.decryptString("")
        }
    }
}
