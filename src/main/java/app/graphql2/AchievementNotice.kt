/*
 * Pairs a required achievement name with an optional message, and compares, hashes and prints them
 * by value.
 */
package app.graphql2

class AchievementNotice(
    val achievementName: String,
    val message: String?
) {
    companion object {
        private val suffixText = StringDecoder.decode("")
        private val nullMessage = StringDecoder.decode("")
        private val prefixText = StringDecoder.decode("")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AchievementNotice) return false
        if (achievementName != other.achievementName) return false
        if (message != other.message) return false
        return true
    }

    override fun hashCode(): Int {
        var result = achievementName.hashCode()
        // A null message adds 0, so two notices with the same name and no message are equal and
        // share a hash.
        result = result * 31 + (message?.hashCode() ?: 0)
        return result
    }

    /**
     * A null message shows up as the text "null", because Kotlin string concatenation calls
     * toString on a null Any?.
     */
    override fun toString(): String = ""+ prefixText+ achievementName+ suffixText + message +")"
}
