/*
 * Represents a named stat value with Java-visible fields and a labeled toString. Its labels load
 * through SubmitStatRecordResult.decodeString, which builds that class's key table if it is not
 * there yet.
 */
package com.netflix.games.progression.stats

data class StatRecord(
    @JvmField val name: String,
    @JvmField val value: Int
) {
    override fun toString(): String {
        return "$namePrefix$name$valuePrefix$value"
    }

    companion object {
        @JvmStatic
        fun initStrings(alreadyInitializing: Boolean) {
            if (alreadyInitializing) {
                initStrings(false)
            }
            nameNullMessage = SubmitStatRecordResult.decodeString("")
            namePrefix = SubmitStatRecordResult.decodeString("")
            valuePrefix = SubmitStatRecordResult.decodeString("")
        }

        init {
            // Must finish before toString reads the lateinit labels, or that read would throw.
            initStrings(false)
        }

        private lateinit var nameNullMessage: String
        private lateinit var namePrefix: String
        private lateinit var valuePrefix: String
    }
}
