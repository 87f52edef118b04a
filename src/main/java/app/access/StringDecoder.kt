/*
 * Turns an encoded string into plain text by XOR-ing each character with the matching entry of a
 * key table that decode builds on first use and keeps in xorKeyTable. keyState is shared with
 * callers such as the companions of ActivityWaiter and GameServices, which may set it before
 * decoding.
 */
package app.access

internal object StringDecoder {
    @JvmField
    var xorKeyTable: CharArray? = null

    @JvmField
    var keyState = INITIAL_KEY_STATE

    fun decode(s: String): String {
        // The table is built once and reused; each seed starts non-negative and is reduced modulo
        // 63, so every entry lies in 0..62.
        val key = xorKeyTable ?: run {
            val key = CharArray(XOR_KEY_LENGTH)
            xorKeyTable = key
            // Generate pseudorandom key array
            var seed = XOR_KEY_INITIAL
            for (i in 0 until XOR_KEY_LENGTH) {
                seed = (seed + (seed xor i) + KEY_INCREMENT) % XOR_KEY_MODULO
                key[i] = seed.toChar()
            }
            key
        }
        // Input longer than the 32767-entry table throws ArrayIndexOutOfBoundsException at key[i].
        val out = CharArray(s.count())
        val p = s.toCharArray()
        var i = 0
        while (i < s.count()) {
            // out starts zeroed, so adding gives exactly the XOR of the input character and the
            // key character.
            out[i] = out[i] + (p[i].code xor key[i].code)
            i += 1
            // Only entered once keyState has dropped below its initial value
            if (keyState <= KEY_STATE_LIMIT) {
                while (true) {
                    val previous = keyState
                    when (previous + KEY_STATE_OFFSET) {
                        EXPECTED_KEY_REMAINDER_0 -> keyState = previous * KEY_MULTIPLIER
                        EXPECTED_KEY_REMAINDER_1 -> {}
                        EXPECTED_KEY_REMAINDER_2 -> break
                        else -> continue
                    }
                    keyState = (keyState + previous) xor KEY_XOR_MASK
                    break
                }
                while (true) {
                    keyState = keyState shr KEY_SHIFT_RIGHT
                }
            }
        }
        return String(out)
    }

    const val INITIAL_KEY_STATE: Int = 7666

    // Key-related constants
    private const val XOR_KEY_LENGTH: Int = 32767
    private const val XOR_KEY_MODULO: Int = 63
    private const val XOR_KEY_INITIAL: Int = 3
    private const val KEY_INCREMENT: Int = 42
    private const val KEY_MULTIPLIER: Int = 1440
    private const val KEY_XOR_MASK: Int = 0x1052
    private const val KEY_SHIFT_RIGHT: Int = 102
    private const val KEY_STATE_LIMIT: Int = 7665
    private const val KEY_STATE_OFFSET: Int = 65

    // Values compared with keyState + KEY_STATE_OFFSET
    private const val EXPECTED_KEY_REMAINDER_0: Int = 4
    private const val EXPECTED_KEY_REMAINDER_1: Int = 8
    private const val EXPECTED_KEY_REMAINDER_2: Int = 61
}
