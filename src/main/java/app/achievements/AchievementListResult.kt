/*
 * Wraps a list of achievements as a result set whose status is always SUCCESS. StatusOnlyResult is
 * the counterpart that carries a status and an empty list.
 */
package app.achievements

import com.netflix.games.progression.achievements.Achievement

public data class AchievementListResult(
    override val achievements: List<Achievement>,
) : AchievementResultSet {
    override val status: AchievementId = AchievementId.SUCCESS

    /**
     * Prints the prefix, the list's own toString and a closing parenthesis.
     */
    override fun toString(): String =
        buildString {
            append(toStringPrefix)
            append(achievements)
            append(')')
        }

    public companion object {
        private val toStringPrefix: String = FetchContinuation.decodeString("")
    }
}
