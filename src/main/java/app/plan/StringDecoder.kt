/*
 * Turns a string into another by XOR-ing each character with the table entry at the same index,
 * and finds PlanResolver constants by key.
 */
package app.plan

object StringDecoder {
    @JvmField
    var decodeTable: CharArray? = null

    fun decode(s: String): String {
        if (decodeTable == null) {
            // Built once on the first call from a fixed recurrence, so later calls reuse the same
            // table; inputs longer than 32767 characters run past its end.
            decodeTable = CharArray(32767)
            var ror = 3
            for (i in 0 until 32767) {
                ror = (ror + (ror xor i) + 49) % 63
                decodeTable!![i] = ror.toChar()
            }
        }

        val result = CharArray(s.length)
        val snk = decodeTable!!

        val oriCharArray = s.toCharArray()

        for (index in s.indices) {
            result[index] = (oriCharArray[index].code xor snk[index].code).toChar()
        }
        return String(result)
    }

    /**
     * Returns the first constant whose key matches, or DEFAULT when none does.
     */
    fun findByKey(keyValue: Int): PlanResolver {
        for (key in PlanResolver.values()) {
            if (key.key == keyValue) {
                return key
            }
        }
        return PlanResolver.DEFAULT
    }
}
