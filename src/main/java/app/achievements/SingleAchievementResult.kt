/*
 * Wraps one achievement as an AchievementResult whose status is fixed at SUCCESS. Its toString
 * prints a decoded prefix, the achievement and a closing parenthesis.
 */
package app.achievements

import com.netflix.games.progression.achievements.Achievement

public data class SingleAchievementResult(
    public override val achievement: Achievement,
) : AchievementResult {
    public override val status: AchievementId = AchievementId.SUCCESS

    public override fun toString(): String =
        buildString {
            append(SingleAchievementResult.toStringPrefix)
            append(achievement)
            append(')')
        }

    public companion object {
        private val toStringPrefix: String = FetchContinuation.decodeString("")
    }
}
