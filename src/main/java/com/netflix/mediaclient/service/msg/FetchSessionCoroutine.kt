/*
 * Holds a key table built on first use and a transform that combines each input character with the
 * table entry at the same index. It also holds one string field, which is filled through that
 * transform when the object initializes. The other objects in this package call decodeString for
 * their own fields and log text, so they all share the one table.
 */
package com.netflix.mediaclient.service.msg

internal object FetchSessionCoroutine {

    /**
     * Passing true runs the body twice, once through a nested call with false. Either way the call
     * ends by reassigning illegalStateMessage.
     */
    fun initStrings(init: Boolean) {
        if (init) {
            initStrings(init = false)
        }
        illegalStateMessage = decodeString(value = "")
    }

    var decodeKey: CharArray? = null

    fun decodeString(value: String): String {
        // The key table is built once on first use
        val key = decodeKey ?: CharArray(32767).also { table ->
            var j = 3
            decodeKey = table.also {
                for (i in table.indices) {
                    // Each entry depends on the previous value and the index. Both are
                    // non-negative, so the modulo keeps every entry in the range 0 to 62.
                    j = (j + (j xor i) + 13) % 63
                    table[i] = j.toChar()
                }
            }
        }
        val decoded = CharArray(value.length)
        val chars = value.toCharArray()
        // decoded starts filled with zero chars, so each output char ends up as the input char
        // XORed with the key entry at the same index. The result is as long as the input.
        decoded.indices.forEach { i ->
            decoded[i] = (decoded[i].code + (chars[i].code xor key[i].code)).toChar()
        }
        return String(decoded)
    }

    var illegalStateMessage = ""

    init {
        initStrings(init = false)
    }

}
