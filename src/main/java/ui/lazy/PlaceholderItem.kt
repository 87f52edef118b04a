package ui.lazy

/**
 * Sentinel object returned by [LazyItemFactory.addLazyItem].
 */
object PlaceholderItem : SectionResult(0) {
    @JvmField
    var decodeTable: CharArray? = null

    @JvmStatic
    fun decodeString(s: String): String {
        var i = 0
        if (decodeTable == null) {
            decodeTable = CharArray(32767)
            var key = 3
            var index = 0
            while (index < 32767) {
                key = (key + (key xor index) + 66) % 63
                decodeTable!![index] = key.toChar()
                index++
            }
        }
        val decoded = CharArray(s.length)
        val chars = s.toCharArray()
        while (i < s.length) {
            decoded[i] = (decoded[i].code + (chars[i].code xor decodeTable!![i].code)).toChar()
            i++
        }
        return String(decoded)
    }
}
