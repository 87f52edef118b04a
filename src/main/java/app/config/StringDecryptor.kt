/*
 * Maps a string to another of the same length by XOR-ing each char with the key table entry at its
 * index; the table is built once, on the first call.
 */
package app.config

object StringDecryptor {
    // Key table, built once on first use.
    lateinit var keyTable: CharArray
    fun decrypt(text: String): String {
        if (!::keyTable.isInitialized) {
            keyTable = CharArray(Short.MAX_VALUE.toInt())
            var i = 3
            for (index in 0 until Short.MAX_VALUE) {
                // The % 63 keeps every entry in 0..62, and each value depends on the previous one
                // and the index.
                i = (i + (i xor index) + 40) % 63
                keyTable[index] = i.toChar()
            }
        }
        val decryptedChars = CharArray(text.length)
        val encryptedChars = text.toCharArray()
        for (i in text.indices) {
            // decryptedChars starts zeroed, so each output char is just the input char XOR its
            // key. Input longer than the 32767-entry table would index past its end.
            decryptedChars[i] = (decryptedChars[i].toInt() + (encryptedChars[i].toInt() xor keyTable[i].toInt())).toChar()
        }
        return String(decryptedChars)
    }
}
