/*
 * Holds one achievement's display data and orders achievements by status first, then by localized
 * title.
 */
package com.netflix.games.achievements.uiInfra.api.models

data class Achievement(
    val achievementId: String,
    val localizedTitle: String,
    val localizedDescription: String,
    val imageUrl: String?,
    val status: AchievementStatus
) : Comparable<Achievement> {
    override fun compareTo(other: Achievement): Int {
        val result = status.compareStatus(other.status)
        return if (result != 0) {
            result
        } else {
            // Plain String ordering is case-sensitive, so "Zeta" sorts before "alpha" because 'Z'
            // has a lower char code than 'a'.
            localizedTitle.compareTo(other.localizedTitle)
        }
    }
}
