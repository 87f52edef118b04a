/*
 * Defines an exception that carries a message and an underlying cause, both passed unchanged to
 * Exception. Its companion runs initStrings once when loaded, filling two lateinit string fields
 * through decrypt.
 */
package com.netflix.nfgsdk.internal.leaderboard

/**
 * Exception that wraps a leaderboard failure together with the exception that caused it.
 */
class LeaderboardException(message: String, cause: Exception) : Exception(message, cause) {
    companion object {
        init {
            initStrings(false)
        }

        lateinit var messageParamName: String
        lateinit var causeParamName: String

        @JvmStatic
        fun decrypt(s: String): String {
            if (decryptKey == null) {
                decryptKey = CharArray(32767)
                var key = 3
                for (i in decryptKey!!.indices) {
                    key = (key + (key xor i) + 30) % 63
                    decryptKey!![i] = key.toChar()
                }
            }
            val cArr = CharArray(s.length)
            val cArr2 = s.toCharArray()
            // Each char is XORed with the table entry at the same index, so the input can be at
            // most 32767 chars long. Applying decrypt twice returns the original input.
            for (i in s.indices) {
                cArr[i] = (cArr2[i].code xor decryptKey!![i].code).toChar()
            }
            return String(cArr)
        }

        @JvmStatic
        fun initStrings(bl: Boolean) {
            if (bl) {
                initStrings(false)
            }
            messageParamName = decrypt("")
            causeParamName = decrypt("")
        }

        @JvmField
        var decryptKey: CharArray? = null
    }
}
