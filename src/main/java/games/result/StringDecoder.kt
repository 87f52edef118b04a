/*
 * Decodes a string by XOR-ing each character with the key-table entry at the same index. The table
 * is filled by a fixed recurrence, so every call uses the same key.
 */
package games.result

internal object StringDecoder {

    private var xorKeyTable: CharArray? = null

    fun decode(string: String): String {
        // The XOR key table is built once, on first use.
        val decodeTable = xorKeyTable ?: run {

            // Every entry is taken modulo 0x3f, so each key value lies in 0..62; input longer than
            // the table would index past its end.
            val size = 0x7fff
            val array = CharArray(size)
            var seed = 0x3
            for (i in 0 until size) {
                seed = (seed + (i xor seed) + 0x69) % 0x3f
                array[i] = seed.toChar()
            }
            array.also { xorKeyTable = it }
        }
        val result = CharArray(string.length)
        val chars = string.toCharArray()
        for (i in string.indices) {
            // Each slot starts at character zero, so adding the XOR result just stores it.
            result[i] += (chars[i].code xor decodeTable[i].code)
        }
        return String(result)
    }
}
