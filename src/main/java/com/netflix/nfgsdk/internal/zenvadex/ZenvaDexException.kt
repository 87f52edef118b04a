/*
 * Defines an exception that takes a message and a non-null cause and passes both unchanged to
 * Exception. Its companion builds a key table with its own constant and, when the class loads,
 * decodes two lateinit strings through initStrings. None of this affects how the exception is
 * constructed.
 */
package com.netflix.nfgsdk.internal.zenvadex

class ZenvaDexException(
    message: String,
    cause: Throwable,
) : Exception(message, cause) {

    companion object {
        @JvmField
        var decodeTable : CharArray? = null

        init {
            initStrings(false)
        }

        // XORs each character with a key table that is generated on first use
        @JvmStatic
        fun decodeString(encoded : String): String {
            // The table is created lazily on the first decode and reused afterwards.
            val tbl = decodeTable ?: CharArray(0x7FFF).also {
                var state = 3
                for (i in 0 until 0x7FFF) {
                    state = (state + (state xor i) + 96) % 63
                    it[i] = state.toChar()
                }
                decodeTable = it
            }
            val codePoints = CharArray(encoded.length)
            val names = encoded.toCharArray()
            for (n in names.indices) {
                codePoints[n] = (names[n].code xor (tbl[n].code)).toChar()
            }
            return String(codePoints)
        }

        @JvmStatic
        fun initStrings(fromWrapper: Boolean) {
            if (fromWrapper) {
                initStrings(false)
            }
            nullCauseParamName = decodeString("")
            nullNameParamName = decodeString("")
        }

        internal lateinit var nullCauseParamName: String
        internal lateinit var nullNameParamName: String
    }
}
