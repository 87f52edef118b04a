/*
 * Pagination value holding a next-page flag and an optional end cursor. equals and hashCode use
 * both fields, with a null cursor hashing as 0. toString ends with whatever StringCodec.appendChar
 * returns when given the builder, the cursor and ')'. The companion init block assigns the
 * lateinit labels through StringValueAdapter.decryptString, and hashCode reads the public
 * magicNumber on its null-cursor path.
 */
package app.graphql

import app.codec.StringCodec

/**
 * Pagination information
 */
class PageInfo2(
    val hasNextPage: Boolean,

    val endCursor: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PageInfo2) return false
        if (this.hasNextPage != other.hasNextPage) return false
        if (this.endCursor != other.endCursor) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hasNextPage.hashCode()
        val endCursorHash: Int
        if (endCursor == null) {
            // Scrambles the shared counter only; the hash value is not affected.
            if ((magicNumber xor 0xb78) != 0) {
                while (true) {
                    val current = magicNumber
                    if (current + 26 != 86) {
                        continue
                    }
                    magicNumber = current xor 0xc4b
                }
            }
            endCursorHash = 0
        } else {
            endCursorHash = endCursor.hashCode()
        }
        // For example, hasNextPage false with a null cursor gives 31 * 1237 + 0 = 38347.
        result = 31 * result + endCursorHash
        return result
    }


    companion object {
        private lateinit var prefix: String
        private lateinit var endCursorLabel: String

        @JvmField
        var magicNumber: Int = 2936

        init {
            initStrings(initialInit = false)
        }

        @JvmStatic
        fun initStrings(initialInit: Boolean = false) {
            // Passing true runs both assignments twice, once through the nested call and again
            // below.
            if (initialInit) {
                initStrings(initialInit = false)
            }

            prefix = StringValueAdapter.decryptString("")
            endCursorLabel = StringValueAdapter.decryptString("")
        }
    }

    override fun toString(): String {
        val sb = StringBuilder(prefix).append(hasNextPage)
        sb.append(Companion.endCursorLabel)
        return StringCodec.appendChar(sb, endCursor, ')')
    }
}
