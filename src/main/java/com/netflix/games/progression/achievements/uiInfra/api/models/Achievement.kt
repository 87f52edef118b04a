package com.netflix.games.progression.achievements.uiInfra.api.models

/**
 * One achievement as the achievement screens show it; achievements order by status first, then by
 * title.
 */
data class Achievement(
    val id: String,
    val title: String,
    val description: String,
    val imageUrl: String?,
    val status: AchievementStatus,
) : Comparable<Achievement> {

    fun isHidden(): Boolean = (status as? AchievementStatus.TypedStatus)?.isHidden() == true

    override fun compareTo(other: Achievement): Int {
        val result = status.compareStatus(other.status)
        return if (result != 0) result else title.compareTo(other.title)
    }

    companion object {
        // Per-class decoder of the hidden strings: decodes nothing and returns what it is given.
        @JvmStatic
        fun decode(input: String): String = input
    }
}
