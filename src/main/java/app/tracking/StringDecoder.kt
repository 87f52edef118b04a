/*
 * Provides the string decoder for the tracking package. It is built like NetworkMonitor.decode but
 * uses its own state and a different constant, so its key table differs and the two decoders give
 * different results for the same input. The table is filled once, on the first decode, and kept in
 * the public table field.
 */
package app.tracking

object StringDecoder {
    @JvmField
    var state = 7698

    @JvmField
    var table: CharArray? = null

    // Builds the key table on first use, then XORs each character of the input with it
    @JvmStatic
    fun decode(input: String): String {
        if (table == null) {
            val generated = CharArray(32767)
            table = generated
            var value = 3
            var index = 0
            while (index < 32767) {
                // Keys stay within 0..62, since the sum is non-negative before the modulo.
                value = (value + (value xor index) + 75) % 63
                generated[index] = value.toChar()
                index++
                // Only entered once state has dropped below its initial value
                if (state <= 7697) {
                    while (true) {
                        val previous = state
                        when (previous + 39) {
                            44 -> {
                                state = (previous xor 0x574) * 120
                                state = (state xor 0xade) % 57 shr 39
                            }
                            114 -> state = (state xor 0xade) % 57 shr 39
                            186 -> {}
                            else -> continue
                        }
                        state += previous
                    }
                }
            }
        }
        val keys = table!!
        val result = CharArray(input.length)
        val chars = input.toCharArray()
        // Input longer than the 32767-entry table would throw. Each output char is the input char
        // XOR the key at the same index, added onto a zero char.
        for (i in 0 until input.length) {
            result[i] += (chars[i].code xor keys[i].code)
        }
        return String(result)
    }
}
