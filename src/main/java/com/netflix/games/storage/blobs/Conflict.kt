/*
 * Conflict pairs a remote and a local BlobContainer, and its companion holds the shared XOR
 * routine that every storage result class here calls to fill its strings. decodeString builds a
 * key table on its first call and reuses it afterwards. equals and hashCode delegate to the two
 * containers.
 */
package com.netflix.games.storage.blobs

data class Conflict(@JvmField val remote: BlobContainer,
                    @JvmField val local: BlobContainer) {
    companion object {
        // Strings are decoded at runtime
        @JvmField
        var xorKeyTable: CharArray? = null

        private lateinit var toStringSeparator: String
        private lateinit var toStringPrefix: String
        private lateinit var nullMessageRemote: String
        private lateinit var nullMessageLocal: String
        init { initConflictStrings() }
        @JvmStatic
        fun initConflictStrings(force: Boolean = false) {
            if (force) {
                initConflictStrings()
            }

            toStringSeparator = decodeString("")
            toStringPrefix = decodeString("")
            nullMessageRemote = decodeString("")
            nullMessageLocal = decodeString("")
        }

        //XOR string decoder
        @JvmStatic
        fun decodeString(string : String): String {
            // The table is built only while xorKeyTable is null; it is a public field, so any
            // non-null table set from outside is used as it stands.
            if (xorKeyTable == null) {
                val table = CharArray(Short.MAX_VALUE.toInt())
                var key = 3
                for (i in table.indices) {
                    // key starts nonnegative and ends each step modulo 63, so every table entry
                    // lies in 0..62.
                    key = (key + (key xor i) + 59) % 63
                    table[i] = key.toChar()
                }
                xorKeyTable = table
            }
            val result = CharArray(string.length)
            // Each char is XORed with the table entry at its own index, so a second pass restores
            // the input; a string longer than 32767 chars throws ArrayIndexOutOfBoundsException.
            string.toCharArray().forEachIndexed { i, char -> result[i] = (char.code xor xorKeyTable!![i].code).toChar() }
            return String(result)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Conflict) return false

        // These comparisons use BlobContainer.equals, so the blob bytes are compared by content.
        if (remote != other.remote) return false
        if (local != other.local) return false

        return true
    }

    override fun hashCode(): Int {
        var result = remote.hashCode()
        result = 31 * result + local.hashCode()
        return result
    }

    override fun toString() = "$toStringPrefix$remote$toStringSeparator$local"
}
