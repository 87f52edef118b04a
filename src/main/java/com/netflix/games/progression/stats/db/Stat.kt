/*
 * Stat holds one stat record: its key, group and name, a start and end time, a mutable count and a
 * value. The companion fills six lazily declared text pieces through
 * StatsDatabaseOpenHelperDelegate.xorDecode when the class is first loaded, and toString joins
 * them with the fields. Equality, hashing and copy come from the data class, and only toString is
 * overridden.
 */
package com.netflix.games.progression.stats.db

/**
 * Represents a single stat object
 */
data class Stat(@JvmField val statKey: String,
                @JvmField val statGroup: String,
                @JvmField val statName: String,
                @JvmField val startTime: Long,
                @JvmField val endTime: Long,
                @JvmField var count: Int,
                @JvmField val value: Long) {
    companion object {
        // Strings are decoded at runtime
        private lateinit var toStringOpen: kotlin.String
        private lateinit var toStringSeparator: kotlin.String
        private lateinit var toStringClose: kotlin.String
        private lateinit var nullMessageKey: kotlin.String
        private lateinit var nullMessageGroup: kotlin.String
        private lateinit var nullMessageName: kotlin.String
        /**
         * Running the setup from the companion's init block assigns every lateinit string before
         * any instance's toString can read one.
         */
        init { initStringConstants() }
        @Suppress("NestedBlockDepth")
        @JvmStatic
        fun initStringConstants(force: Boolean = false) {
            // With force set, the method first runs itself with force false, so the assignments
            // below run twice and end with the same values.
            if (force) {
                initStringConstants()
            }

            toStringClose = StatsDatabaseOpenHelperDelegate.xorDecode("")
            toStringSeparator = StatsDatabaseOpenHelperDelegate.xorDecode("")
            nullMessageName = StatsDatabaseOpenHelperDelegate.xorDecode("")
            nullMessageGroup = StatsDatabaseOpenHelperDelegate.xorDecode("")
            toStringOpen = StatsDatabaseOpenHelperDelegate.xorDecode("")
            nullMessageKey = StatsDatabaseOpenHelperDelegate.xorDecode("")
        }
    }
    /**
     * Emits the open text, then the seven fields in constructor order with the separator between
     * each pair, then the close text; count is a var, so the output shows its value at call time.
     */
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
