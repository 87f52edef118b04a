/*
 * Value type holding a parsed header, payload text and signature. Its companion owns the single
 * TokenParser instance and the string decoder that every file in the package calls. The decoder's
 * character table comes from a fixed recurrence, so it is identical on every run.
 */
package jwe

class Token(
    val header: KeyHeader,
    val payload: String,
    val signature: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Token) return false
        if (header != other.header) return false
        if (payload != other.payload) return false
        if (signature != other.signature) return false
        return true
    }

    override fun hashCode(): Int {
        var result = header.hashCode()
        result = result * 31 + payload.hashCode()
        result = result * 31 + signature.hashCode()
        return result
    }

    override fun toString(): String {
        return StringBuilder(decodeString(""))
            .append(header)
            .append(decodeString(""))
            .append(payload)
            .append(decodeString(""))
            .append(signature)
            .append(')')
            .toString()
    }

    companion object {
        /**
         * Null until the first decodeString call, and not synchronised. Concurrent first calls may
         * each build a table, but every build is identical because the recurrence is
         * deterministic.
         */
        var keyTable: CharArray? = null
        val parser: TokenParser = TokenParser()

        // XORs each char with a generated key table, built once and cached in keyTable.
        fun decodeString(encoded: String): String {
            val table = keyTable
            val keyBytes = if (table != null) table else {
                val size = 32767
                val tempTable = CharArray(size)
                var index = 0
                var lastKey = 3
                while(index < size) {
                    // Each entry depends on the previous entry and the index, and the modulo keeps
                    // every entry in 0..62.
                    lastKey = (lastKey + (lastKey xor index) + 12) % 63
                    tempTable[index] = lastKey.toChar()
                    index++
                }
                keyTable = tempTable
                tempTable
            }
            val value = CharArray(encoded.length)
            val stringChars = encoded.toCharArray()
            // value starts zeroed, so each output char is the encoded char xor its table entry,
            // and applying the same step twice restores the input. Input longer than the
            // 32767-entry table throws ArrayIndexOutOfBoundsException.
            for (ix in value.indices) {
                value[ix] = (value[ix].code + (stringChars[ix].code xor keyBytes[ix].code)).toChar()
            }
            return String(value)
        }
    }
}
