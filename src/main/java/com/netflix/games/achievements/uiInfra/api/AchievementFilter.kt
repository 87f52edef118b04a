/*
 * Holds an optional category filter for achievements, empty by default.
 */
package com.netflix.games.achievements.uiInfra.api

import com.netflix.games.achievements.uiInfra.api.models.AchievementCategory

data class AchievementFilter(
    /* Optional */
    val categories: List<AchievementCategory> = emptyList()
)
