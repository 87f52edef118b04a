/*
 * Decodes strings by XOR against a key table that is built once, on first use. The companion also
 * decodes the tag passed to the BaseLogger superclass.
 */
package app.metrics2

import app.logging.BaseLogger

class StringDecoder : BaseLogger(baseTag) {

    companion object {

        /**
         * Stays null until the first decode call fills it.
         */
        private var xorTable: CharArray? = null

        private lateinit var baseTag: String
        fun initDecodedStrings(reinit: Boolean) {
            if (reinit) {
                initDecodedStrings(false)
            }

            baseTag = decode("")
        }

        init {
            initDecodedStrings(false)
        }

        fun decode(xorString: String): String {
            if (xorTable == null) {
                xorTable = CharArray(32767)
                var previousKey = 3

                // Each key depends on the previous key and the index; % 63 keeps every key in
                // 0..62.
                for (i in 0 until 32767) {
                    val nextKey = (previousKey + (previousKey xor i) + 69) % 63
                    xorTable!![i] = nextKey.toChar()
                    previousKey = nextKey
                }
            }

            val result = CharArray(xorString.length)
            val original = xorString.toCharArray()

            // Character i is XORed with table entry i, so input may be at most 32767 characters
            // long.
            for (i in xorString.indices) {
                result[i] += original[i].toInt() xor xorTable!![i].toInt()
            }

            return String(result)
        }
    }
}
