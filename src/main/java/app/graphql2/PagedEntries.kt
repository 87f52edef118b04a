/*
 * Pairs a name string with an optional LeaderboardEntriesData2, comparing and hashing both.
 * toString prints them between a decoded prefix and sepMoreEntries. The companion holds a public
 * mutable flowState integer alongside three decoded strings, which its init fills when the class
 * loads.
 */
package app.graphql2

public class PagedEntries(
    public val name: kotlin.String,
    public val moreEntries: LeaderboardEntriesData2?
) {
    public override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        if (other !is PagedEntries) return false
        if (name != other.name) return false
        if (moreEntries != other.moreEntries) return false
        return true
    }

    public override fun hashCode(): kotlin.Int {
        var result = name.hashCode()
        val moreEntries = this.moreEntries
        val entriesHash: kotlin.Int
        // A null moreEntries contributes 0 to the hash, which keeps the hash consistent with the
        // null-aware equality check above.
        if (moreEntries == null) {
            // Not entered while flowState keeps its initial value.
            if (flowState <= 8233) {
                while (flowState + 26 != 15) {
                }
                while (true) {
                    flowState = ((flowState xor 0x11a3) * 43) xor 0x13c3
                }
            }
            entriesHash = 0
        } else {
            entriesHash = moreEntries.hashCode()
        }
        // For example, name "a" (hash 97) with null entries gives 31 * 97 + 0 = 3007.
        result = 31 * result + entriesHash
        return result
    }

    public override fun toString(): kotlin.String = StringBuilder(prefix).append(name)
			.append(sepMoreEntries)
			.append(moreEntries)
			.append(')')
			.toString()

    public companion object {

        @JvmField
        public var flowState: kotlin.Int = 8234

        internal lateinit var nameMessage: kotlin.String

        internal lateinit var prefix: kotlin.String

        internal lateinit var sepMoreEntries: kotlin.String

        init {
            initStrings(false)
        }

        @JvmStatic
        public fun initStrings(recursive: Boolean) {
            if (recursive)
                initStrings(recursive = false)
            nameMessage = StringDecoder3.decodeString("")
            prefix = StringDecoder3.decodeString("")
            sepMoreEntries = StringDecoder3.decodeString("")
        }
    }
}
