package com.netflix.mediaclient.ui.achievements

import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement

/**
 * This data class stores the state of the achievements data
 */
data class AchievementsState(
    val offline: Boolean = false,
    val achievements: List<Achievement> = listOf()
)
