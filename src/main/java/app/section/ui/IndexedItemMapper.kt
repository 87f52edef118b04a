/*
 * Supplies a function object that turns an index into the transformed list entry at that position,
 * plus a shared helper that XORs each character of a string with a key table built on first use
 * and kept in the companion.
 */
package app.section.ui

/**
 * Maps an index to the transformed item at that position.
 */
class IndexedItemMapper(private val transform: (Any) -> Any, private val items: List<Any>) : (Int) -> Any {
    /**
     * The index is passed straight to the list, so an index outside 0 until items.size throws
     * instead of being clamped.
     */
    override fun invoke(index: Int): Any {
        return transform(items[index])
    }

    companion object {
        /**
         * Filled once by the first decryptString call and then reused by every later call.
         */
        lateinit var keyTable: CharArray

        // Decodes a string by xor-ing each char with a generated key table
        @JvmStatic
        fun decryptString(str: String): String {
            if (!::keyTable.isInitialized) {
                val sz = Short.MAX_VALUE
                keyTable = CharArray(sz.toUShort().toInt()).also {
                    var value = 3
                    val step = 45
                    val modulus = 63
                    var index = 0
                    while (index < sz) {
                        // Both terms are non-negative, so the % modulus keeps each stored value in
                        // 0..62.
                        value = (value + (value xor index) + step) % modulus
                        it[index] = value.toChar()
                        index++
                    }
                }
            }
            return CharArray(str.length).also {
                val chars = str.toCharArray()
                for (i in str.indices) {
                    // Each character is XORed with the table entry at the same position, so
                    // running the result through decryptString again gives back the input.
                    it[i] = (chars[i].code xor keyTable[i].code).toChar()
                }
            }.concatToString()
        }
    }
}
