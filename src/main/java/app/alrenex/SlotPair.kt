/*
 * Holds two nullable Slot values and compares them by value. equals checks both fields, hashCode
 * combines them, and toString prints both around text held in the companion.
 */
package app.alrenex

import com.netflix.nfgsdk.internal.zenvadex.db.Slot

class SlotPair(
    val first: Slot?,
    val second: Slot?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SlotPair) return false
        if (first != other.first) return false
        if (second != other.second) return false

        return true
    }

    override fun hashCode(): Int {
        // Null counts as 0. For example, hashes 5 and 7 give 31 * 5 + 7 = 162, and two nulls give
        // 0.
        var result = first?.hashCode() ?: 0
        result = 31 * result + (second?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The closing parenthesis is literal and does not come from the companion strings.
        return "$toStringPrefix$first$toStringSeparator$second)"
    }

    companion object {
        private lateinit var toStringPrefix: String
        private lateinit var toStringSeparator: String

        init {
            initStrings(false)
        }

        @Suppress("UNUSED_PARAMETER")
        fun initStrings(just_reset: Boolean) {
            if (just_reset) {
                initStrings(false)
            }
            toStringPrefix = decode("")
            toStringSeparator = decode("")
        }
    }
}
