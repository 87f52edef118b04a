package app.decoding

object XorDecoder : StringDecoder {

    var decodeKey: CharArray? = null

    // Builds the key table once, then XORs each input char with the table entry at its index.
    fun decode(encoded: String): String {
        val part1Table = decodeKey ?: run {
            val size = 0x7FFF
            val table = CharArray(size)
            var seed = 3
            for (i in 0 until size) {
                val mixed = (i xor seed) + seed + 57
                seed = mixed % 63
                table[i] = seed.toChar()
            }
            decodeKey = table
            table
        }
        val output = CharArray(encoded.length)
        val encodedChars = encoded.toCharArray()
        for (i in encoded.indices) {
            val xored = (encodedChars[i].code xor part1Table[i].code).toChar()
            output[i] = (output[i].code + xored.code).toChar()
        }
        return String(output)
    }
}
