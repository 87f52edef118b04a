package com.netflix.games.progression.stats.db

/**
 * Represents a single stat object
 */
data class Stat(val statKey: String,
                val statGroup: String,
                val statName: String,
                val startTime: Long,
                val endTime: Long,
                var count: Int,
                val value: Long) {
    companion object {
        // Strings are decoded at runtime
        private lateinit var toStringOpen: kotlin.String
        private lateinit var toStringSeparator: kotlin.String
        private lateinit var toStringClose: kotlin.String
        private lateinit var nullMessageKey: kotlin.String
        private lateinit var nullMessageGroup: kotlin.String
        private lateinit var nullMessageName: kotlin.String
        init { initStringConstants() }
        @Suppress("NestedBlockDepth")
        @JvmStatic
        fun initStringConstants(force: Boolean = false) {
            if (force) {
                initStringConstants()
            }

            toStringClose = StatsDatabaseOpenHelperDelegate.encodeString("")
            toStringSeparator = StatsDatabaseOpenHelperDelegate.encodeString("")
            nullMessageName = StatsDatabaseOpenHelperDelegate.encodeString("")
            nullMessageGroup = StatsDatabaseOpenHelperDelegate.encodeString("")
            toStringOpen = StatsDatabaseOpenHelperDelegate.encodeString("")
            nullMessageKey = StatsDatabaseOpenHelperDelegate.encodeString("")
        }
    }
    override fun toString() =
            StringBuilder(toStringOpen)
                    .append(statKey).append(toStringSeparator)
                    .append(statGroup).append(toStringSeparator)
                    .append(statName).append(toStringSeparator)
                    .append(startTime).append(toStringSeparator)
                    .append(endTime).append(toStringSeparator)
                    .append(count).append(toStringSeparator)
                    .append(value).append(toStringClose)
                    .toString()
}
