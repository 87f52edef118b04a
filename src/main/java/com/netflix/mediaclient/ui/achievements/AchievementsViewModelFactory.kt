package com.netflix.mediaclient.ui.achievements

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo

/**
 * This class creates instances of [AchievementsViewModel] on demand
 *
 * @param achievementsRepo: An object implementing [AchievementsRepo]
 */
class AchievementsViewModelFactory(
    private val achievementsRepo: AchievementsRepo
) : ViewModelProvider.Factory {

    /**
     * Create a new instance of [T] if [AchievementsViewModel] can be assigned to it
     *
     * @param modelClass: The desired target type for a [ViewModel]
     *
     * @return An instance of [modelClass]
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(modelClass.isAssignableFrom(AchievementsViewModel::class.java)) {
            AchievementsActivity.kvj("")
        }
        return AchievementsViewModel(achievementsRepo) as T
    }
}
