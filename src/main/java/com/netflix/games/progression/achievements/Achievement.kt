/*
 * Holds an achievement's name and locked flag and renders them as text between two label strings
 * kept in the companion. The companion's init fills those labels through decodeText when the class
 * loads, so they are set before any toString call. decodeText builds a shared key table on its
 * first call and reuses it for every later call.
 */
package com.netflix.games.progression.achievements

/**
 * Simple Achievement wrapper model class.
 */
data class Achievement(val name: String, val isLocked: Boolean) {
    /**
     * Joins prefix, name, suffix and the Boolean as true or false; the trailing empty string adds
     * nothing.
     */
    override fun toString(): String =
        namePrefix + name + lockedSuffix + isLocked + ""

    companion object {
        lateinit var namePrefix: String
        lateinit var lockedSuffix: String
        lateinit var nullNameMessage: String

        // Key table, built on first use by decodeText.
        @JvmField
        var decodeKey: CharArray? = null

        init {
            initStrings()
        }

        /**
         * With reentry true, the nested call assigns the labels and then they are assigned again;
         * with the default false each is assigned once.
         */
        @JvmStatic
        fun initStrings(reentry: Boolean = false) {
            if (reentry) initStrings()
            namePrefix = "".decodeText()
            lockedSuffix = "".decodeText()
            nullNameMessage = "".decodeText()
        }

        // XORs each char with a generated key table.
        @JvmStatic
        fun String.decodeText(): String {
            // The table is built on the first call and cached in decodeKey, so later calls skip
            // the loop.
            var key = decodeKey
            if (key == null) {
                // The table has 32767 entries, so input longer than that would index past its end.
                key = CharArray(Short.MAX_VALUE.toInt())
                decodeKey = key
                var prev = 3
                for (pos in key.indices) {
                    // prev stays non-negative because xor and addition of non-negative values are
                    // non-negative, so the modulo keeps every key value in 0 to 62.
                    prev = (85 + (prev xor pos) + prev) % 63
                    key[pos] = prev.toChar()
                }
            }
            return toCharArray().let { chars ->
                CharArray(length).apply {
                    for (pos in indices) {
                        // this[pos] is still the zero char of the fresh array when it is read, so
                        // each output char is the input char XOR its key entry.
                        this[pos] = chars[pos].toInt().xor(key[pos].toInt()).plus(this[pos].toInt()).toChar()
                    }
                }
            }.let(::String)
        }
    }
}
