/*
 * Holds a KeyStorage for the given context and key name, and carries the decode helper whose
 * results KeyStorage uses as log text.
 */
package app.security

import android.content.Context

class KeyStorageProvider(
    context: Context,
    keyName: String,
) : KeyProvider {
    val keyStorage = KeyStorage(context, keyName)

    companion object {
        // Filled by the first decode call and reused after that; this field is separate from
        // ActivityLifecycleForwarder's table.
        @JvmField
        var table: CharArray? = null

        // Builds the character table once, then XORs each character of the input with it.
        @JvmStatic
        fun decode(s: String): String {
            var current = table
            if (current == null) {
                current = CharArray(32767)
                table = current
                var value = 3
                for (i in 0 until 32767) {
                    // Adds 39 where ActivityLifecycleForwarder.decode adds 105; otherwise both
                    // build and apply their tables the same way.
                    value = (value + (value xor i) + 39) % 63
                    current[i] = value.toChar()
                }
            }
            val result = CharArray(s.length)
            val chars = s.toCharArray()
            for (i in s.indices) {
                result[i] = (chars[i].code xor current[i].code).toChar()
            }
            return String(result)
        }
    }
}
