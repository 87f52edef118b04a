/*
 * Decodes stored strings by XOR-ing each character with the key-table character at the same index.
 */
package stats.netflix

/**
 * Decodes strings that are stored XOR-ed with a generated key table.
 */
object StringCipher {
    private const val MAX_LEN = 32767
    private var keyTable: CharArray? = null

    fun decrypt(encryptedChars: String): String {
        // The table is built on the first call and cached in keyTable, so later calls reuse it
        // without rebuilding.
        val keyTab = keyTable ?: CharArray(MAX_LEN) { it.toChar() }.also{ keyTable = it }.apply {
            var num = 3
            for (i in 0 until MAX_LEN) {
                num = num + (num xor i) + 28
                num = num % 63
                this[i] = num.toChar()
            }
        }
        val encChar = encryptedChars.toCharArray()
        return CharArray(encryptedChars.length) { i -> (encChar[i].code xor keyTab[i].code).toChar() }.concatToString()
    }

}
