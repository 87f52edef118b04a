package com.netflix.games.progression.achievements.uiInfra.api

import app.filter.EntryFilter
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import kotlinx.coroutines.flow.Flow

/**
 * The achievements the screens show, read from the achievement store of the current profile.
 */
interface AchievementsRepo {
    fun observeAchievementCount(): Flow<AchievementCount>

    fun getAchievements(storeFilter: EntryFilter): Flow<List<Achievement>>
}
