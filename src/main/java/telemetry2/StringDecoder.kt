/*
 * Decodes a string by XOR-ing each character with the entry at the same index of a character table
 * that is built on the first call.
 */
package telemetry2

object StringDecoder {
    lateinit var xorTable: CharArray

    fun decode(encoded: String): String {
        // The table is filled only once, so later calls reuse it.
        if (!::xorTable.isInitialized) {
            val keyLength = 32767
            xorTable = CharArray(keyLength)
            var previous = 3
            for (i in 0 until keyLength) {
                previous = (previous + (previous xor i) + 80) % 63
                xorTable[i] = previous.toChar()
            }
        }

        val result = CharArray(encoded.length)
        var writePos = 0
        // Each character is paired with the table entry at its own index, so the input can be at
        // most 32767 characters long.
        for (readPos in encoded.indices) {
            result[writePos++] = encoded[readPos].code.xor(xorTable[readPos].code).toChar()
        }
        return String(result)
    }
}
