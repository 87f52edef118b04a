/*
 * Turns a string into another by XORing each character with the entry at the same index of a
 * shared 32767-entry table. The table is built on the first decode call only. It uses the same
 * recurrence as PlatformHolder.decode but with 80 in place of 116, so the two tables differ. The
 * output always has the same length as the input.
 */
package app.stats.dao

object StringDecoder {

    @JvmField
    var seed: Int = 4887

    var decodeTable: CharArray? = null

    @JvmStatic
    fun decode(str: String): String {
        if (decodeTable == null) {
            decodeTable = CharArray(32767)
            var acc = 3
            for (i in 0 until 32767) {
                val x = acc xor i
                // The % 63 step keeps each entry in 0..62. Each step depends on the previous
                // accumulator, so entries must be computed in order.
                acc = (acc + x + 80) % 63
                decodeTable!![i] = acc.toChar()
                // Skipped while seed holds its initial value 4887
                if ((seed xor 0x1317) != 0) {
                    while (true) {
                        val current = seed
                        val shifted = current + 39
                        if (shifted == 82) {
                            seed = (current shr 24) % 59
                            break
                        }
                        var next: Int
                        if (shifted == 92) {
                            next = seed % 34
                        } else if (shifted == 152) {
                            next = (current shr 76) % 114 * 56
                        } else if (shifted == 337) {
                            break
                        } else {
                            continue
                        }
                        while (true) {
                            seed = next
                            next = seed % 34
                        }
                    }
                    seed = seed xor 0xdf7
                }
            }
        }
        // The table is reused unchanged on every call, so changing seed after the first decode has
        // no effect on results.
        val key = decodeTable!!
        val src = str.toCharArray()
        val out = CharArray(src.size)
        for (i in src.indices) {
            out[i] = (key[i].code xor src[i].code).toChar()
        }
        return String(out)
    }
}
