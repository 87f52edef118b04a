/*
 * Pairs a caller-supplied status with an achievement for AchievementResult, unlike
 * SingleAchievementResult, which fixes the status at SUCCESS.
 */
package app.achievements

import com.netflix.games.progression.achievements.Achievement

/**
 * A single achievement response containing the status and the achievement itself.
 */
public data class AchievementDataResult(
    override val status: AchievementId,
    override val achievement: Achievement,
) : AchievementResult {
    /**
     * Writes the prefix, the status, the separator, the achievement and a closing parenthesis.
     * Both text pieces are decoded once, when the companion object is initialized.
     */
    override fun toString(): String =
        buildString {
            append(toStringPrefix)
            append(status)
            append(toStringSeparator)
            append(achievement)
            append(')')
        }

    public companion object {
        private val toStringSeparator: String = FetchContinuation.decodeString("")
        private val toStringPrefix: String = FetchContinuation.decodeString("")
    }
}
