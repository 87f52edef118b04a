/*
 * Pairs a submitted stat with the aggregated stat returned for it, which may be null, and hosts
 * the string decoder shared by the stats classes. The decoder builds its key table on its first
 * call and reuses that table afterwards.
 */
package com.netflix.games.progression.stats

data class SubmitStatRecordResult(@JvmField val submittedStat: StatRecord, @JvmField val aggregatedStat: AggregatedStat?) {
    override fun toString(): String {
        return "$submittedStatPrefix$submittedStat$aggregatedStatPrefix$aggregatedStat"
    }

    companion object {
        @JvmField
        var xorKeyTable: CharArray? = null

        // XORs each character with a lazily generated key table.
        @JvmStatic
        fun decodeString(input: String): String {
            if (xorKeyTable == null) {
                // The table has Short.MAX_VALUE (32767) slots, and % 63 keeps every key in 0..62.
                // For example, at i=0 the key is (3 + 3 + 65) % 63 = 8.
                val table = CharArray(Short.MAX_VALUE.toInt())
                xorKeyTable = table
                var key = 3
                for (i in 0 until Short.MAX_VALUE.toInt()) {
                    key = (key + (key xor i) + 65) % 63
                    table[i] = key.toChar()
                }
            }
            val output = CharArray(input.length)
            input.toCharArray().forEachIndexed { i, c ->
                output[i] = (c.code xor xorKeyTable!![i].code).toChar()
            }
            return String(output)
        }

        @JvmStatic
        fun initStrings(alreadyInitializing: Boolean) {
            if (alreadyInitializing) {
                initStrings(false)
            }
            submittedStatPrefix = decodeString("")
            submittedStatNullMessage = decodeString("")
            aggregatedStatPrefix = decodeString("")
        }

        init {
            initStrings(false)
        }

        private lateinit var submittedStatPrefix: String
        private lateinit var submittedStatNullMessage: String
        private lateinit var aggregatedStatPrefix: String

    }
}
