/*
 * Decodes strings by XOR-ing each character with a key table indexed by position. The table is
 * generated on the first call and cached for later calls.
 */
package app.achievements

internal object FetchContinuation {

    private var decodeTable: CharArray? = null

    fun decodeString(input: String): String {
        val table = decodeTable ?: CharArray(32767).also { arr ->
            decodeTable = arr
            var state = 3
            for (i in arr.indices) {
                // Each entry depends on the previous state, so entries must be generated in index
                // order. Every operand is non-negative, so values stay in 0..62.
                state = (state + (state xor i) + 30) % 63
                arr[i] = state.toChar()
            }
        }
        return CharArray(input.length) { i ->
            (input[i].code xor table[i].code).toChar()
        }.concatToString()
    }
}
