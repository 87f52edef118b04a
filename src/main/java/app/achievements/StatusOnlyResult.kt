/*
 * Represents a result set that carries only a status. Its achievements list is always empty, and
 * toString shows a decoded prefix, the status and a closing parenthesis.
 */
package app.achievements

import com.netflix.games.progression.achievements.Achievement

public data class StatusOnlyResult(
    override val status: AchievementId,
) : AchievementResultSet {
    override val achievements: List<Achievement> = emptyList()

    override fun toString(): String =
        buildString {
            append(toStringPrefix)
            append(status)
            append(')')
        }

    companion object {
        private val toStringPrefix: String = FetchContinuation.decodeString("")
    }
}
