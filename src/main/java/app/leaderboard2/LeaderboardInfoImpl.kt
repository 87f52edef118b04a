package app.leaderboard2

import com.netflix.games.leaderboards.internal.LeaderboardInfo

// Leaderboard name, entry count and start dates.
class LeaderboardInfoImpl(
    override val leaderboardName: String?,
    override val count: Int,
    override val nextStartDate: String?,
    override val startDate: String?
) : LeaderboardInfo {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaderboardInfoImpl) return false

        if (leaderboardName != other.leaderboardName) return false
        if (count != other.count) return false
        if (nextStartDate != other.nextStartDate) return false
        if (startDate != other.startDate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = leaderboardName?.hashCode() ?: 0
        result = 31 * result + count.hashCode()
        result = 31 * result + (nextStartDate?.hashCode() ?: 0)
        result = 31 * result + (startDate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return buildString {
            append(toStringPrefix)
            append(leaderboardName)
            append(countLabel)
            append(count)
            append(nextStartDateLabel)
            append(nextStartDate)
            append(startDateLabel)

            append(startDate)
            append(')')
        }
    }

    companion object {
        // Key table for [decode], built on first use.
        var decodeKey: CharArray? = null

        // Decodes a string by XOR with the key table.
        fun decode(input: String): String {
            if (decodeKey == null) {
                decodeKey = CharArray(32767)
                var value = 3
                for (index in decodeKey!!.indices) {
                    value = (value + (value xor index) + 0x34) % 0x3F
                    decodeKey!![index] = value.toChar()
                }
            }
            val result = CharArray(input.length)
            val source = input.toCharArray()
            for (index in result.indices) {
                result[index] = result[index] + (source[index].code xor decodeKey!![index].code)
            }
            return String(result)
        }

        lateinit var startDateLabel: String
        lateinit var countLabel: String
        lateinit var nextStartDateLabel: String
        lateinit var toStringPrefix: String

        fun initStrings(force: Boolean) {
            if (force) {
                initStrings(false)
            }
            toStringPrefix = decode("")
            countLabel = decode("")
            nextStartDateLabel = decode("")
            startDateLabel = decode("")
        }

        init {
            initStrings(false)
        }
    }
}
