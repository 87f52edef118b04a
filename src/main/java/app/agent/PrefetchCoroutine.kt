/*
 * Decodes and holds strings, some of which PrefetchAgent logs. Its init runs initStrings, which
 * fills each string field through decodeString; the key table is built on the first decode and
 * cached in decodeTable.
 */
package app.agent

object PrefetchCoroutine {

    var decodeTable: CharArray? = null
    private val charRange = 0x7FFF

    internal var logTag: String? = null
    internal var logStartMessage: String? = null
    internal var errorLogMessage: String? = null
    internal var illegalStateMessage: String? = null
    internal var nullCheckMessage: String? = null

    // Builds the key table once, then XORs each input char with the table entry at its index.
    fun decodeString(encoded: String): String {
        // Built once and reused; every entry is in 0..62 because of the final modulo.
        val table = decodeTable ?: run {
            val arr = CharArray(charRange)
            var value = 3
            var index = 0
            while (index < charRange) {
                value = ((value xor index) + value + 76) % 63
                arr[index] = value.toChar()
                index++
            }
            decodeTable = arr
            arr
        }

        // Input longer than 32767 chars runs past the table and throws.
        val result = CharArray(encoded.length)
        val source = encoded.toCharArray()
        var pos = 0
        while (pos < encoded.length) {
            // result starts zeroed, so each char is just the source char XOR its positional key.
            result[pos] = (result[pos].code + (source[pos].code xor table[pos].code).toChar().code).toChar()
            pos++
        }
        return String(result)
    }

    fun initStrings(reset: Boolean) {
        if (reset) initStrings(false)
        logStartMessage = decodeString("")
        logTag = decodeString("")
        errorLogMessage = decodeString("")
        illegalStateMessage = decodeString("")
        nullCheckMessage = decodeString("")
    }

    init {
        initStrings(false)
    }
}
