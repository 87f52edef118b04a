/*
 * Holds an end cursor plus next-page and previous-page flags as a value object: equals and
 * hashCode use all three fields, and toString joins each field with a label kept in the companion.
 * The companion init block fills those labels through StringValueAdapter.decryptString when the
 * class is initialized, so toString can read them; the lateinit fields would throw if read before
 * that.
 */
package app.graphql

/**
 * Bidirectional pagination info
 */
class BidirectionalPageInfo(
    val endCursor: String?,

    val hasNextPage: Boolean,

    val hasPreviousPage: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BidirectionalPageInfo) return false
        if (this.endCursor != other.endCursor) return false
        if (this.hasNextPage != other.hasNextPage) return false
        if (this.hasPreviousPage != other.hasPreviousPage) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds the fields with multiplier 31, a null cursor counting as 0; for example (null,
        // true, false) gives 31 * 0 + 1231 = 1231, then 31 * 1231 + 1237 = 39398.
        var result = endCursor?.hashCode() ?: 0
        result = 31 * result + hasNextPage.hashCode()
        result = 31 * result + hasPreviousPage.hashCode()
        return result
    }


    companion object {
        private lateinit var prefix: String
        private lateinit var hasNextPageLabel: String
        private lateinit var hasPreviousPageLabel: String

        init {
            initStrings(initialInit = false)
        }

        @JvmStatic
        fun initStrings(initialInit: Boolean = false) {
            // Passing true runs the assignments twice, once in the nested call with false and
            // again below; false assigns each label once.
            if (initialInit) {
                initStrings(initialInit = false)
            }

            hasNextPageLabel = StringValueAdapter.decryptString("")
            prefix = StringValueAdapter.decryptString("")
            hasPreviousPageLabel = StringValueAdapter.decryptString("")
        }
    }

    override fun toString(): String {
        val sb = StringBuilder(prefix).append(endCursor)
        sb.append(Companion.hasNextPageLabel).append(hasNextPage)
        sb.append(Companion.hasPreviousPageLabel).append(hasPreviousPage)
        sb.append(')')
        return sb.toString()
    }
}
