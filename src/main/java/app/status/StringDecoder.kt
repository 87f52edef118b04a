/*
 * Decodes strings by XORing each character with the value at the same index in a shared key table.
 * The table is built once, on first use, from a running state reduced modulo 63, so every key
 * value lies in 0..62.
 */
package app.status

object StringDecoder {
    @JvmField
    var keyTable: CharArray? = null

    // XORs each char with a lazily generated key table
    @JvmStatic
    fun decode(encodedString: String): String {
        var table = keyTable
        if (table == null) {
            table = CharArray(32767)
            keyTable = table
            var state = 3
            for (i in 0 until 32767) {
                state = (state + (state xor i) + 112) % 63
                table[i] = state.toChar()
            }
        }
        val decoded = CharArray(encodedString.length)
        val encodedChars = encodedString.toCharArray()
        for (i in encodedString.indices) {
            // decoded starts zeroed, so each slot holds just the XOR result.
            decoded[i] = decoded[i] + (encodedChars[i].code xor table[i].code)
        }
        return String(decoded)
    }
}
