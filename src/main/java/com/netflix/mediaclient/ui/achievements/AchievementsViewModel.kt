package com.netflix.mediaclient.ui.achievements

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementStatus
import app.decoding.LockedStatusFilter
import filter.NoNudgeFilter
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.logging.BaseLogger as Logger
import app.filter.EntryFilter as StoreFilter

/**
 * This class manages the UI state for the Achievements Screen
 */
class AchievementsViewModel(
    achievementsRepo: AchievementsRepo
) : ViewModel() {
    /**
     * Fetch Achievements from the repository and expose as a Flow
     */
    private val achievementsFlow = achievementsRepo.getAchievements(storeFilter = StoreFilter(filters = listOf(LockedStatusFilter, NoNudgeFilter)))
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)
        .filterNotNull()

    private val achievementCountFlow = achievementsRepo.observeAchievementCount()

    /**
     * Flags for managing navigation actions
     */
    sealed class Event {
        object Loading : Event()
        object Loaded : Event()
    }

    /**
     * storage for navigation events
     */
    val navigateTo: MutableLiveData<Event> = MutableLiveData()

    /**
     * LiveData containing the achievements to display in the "All" category, exposed as an immutable variable
     */
    private val allAchievementsLive: MutableLiveData<AchievementsState> = MutableLiveData(AchievementsState())
    val allAchievements: LiveData<AchievementsState> = allAchievementsLive

    /**
     * LiveData containing the achievements to display in the "Unlocked" category, exposed as an immutable variable
     */
    private val unlockedAchievementsLive: MutableLiveData<AchievementsState> = MutableLiveData(AchievementsState())
    val unlockedAchievements: LiveData<AchievementsState> = unlockedAchievementsLive

    /**
     * LiveData containing the achievements to display in the "Locked" category, exposed as an immutable variable
     */
    private val lockedAchievementsLive = MutableLiveData(AchievementsState())
    val lockedAchievements: LiveData<AchievementsState> = lockedAchievementsLive

    private val achievementCountLive: MutableLiveData<AchievementCount> = MutableLiveData()
    val achievementCount: LiveData<AchievementCount> = achievementCountLive

    /**
     * Launch a Coroutine that collects a flow of data from [achievementsFlow], splits it into unlocked
     * & locked categories, & saves them to the appropriate storage.
     */
    fun fetchAchievements() {
        navigateTo.value = Event.Loading
        viewModelScope.launch {
            achievementCountFlow.collect { achievementCountLive.postValue(it) }
        }
        viewModelScope.launch {
            achievementsFlow.collect { achievements ->
                val loadedAchievements = achievements.toMutableList()
                loadedAchievements?.let {
                    // partition the achievements into unlocked and locked categories
                    val (unlocked, locked) = it.partition { achievement ->
                        achievement.status is AchievementStatus.UnlockedStatus
                    }
                    allAchievementsLive.postValue(copyStateWithDefaults(allAchievementsLive, achievements = it))
                    unlockedAchievementsLive.postValue(copyStateWithDefaults(unlockedAchievementsLive, achievements = unlocked))
                    lockedAchievementsLive.postValue(copyStateWithDefaults(lockedAchievementsLive, achievements = locked))
                }
                navigateTo.value = Event.Loaded
            }
        }
    }

    /**
     * Informs the [AchievementsViewModel] of changes to network connectivity
     *
     * @param disconnected: whether the current state of the network is disconnected
     */
    fun handleNetworkChange(disconnected: Boolean) {
        allAchievementsLive.value = copyStateWithDefaults(allAchievementsLive, disconnected = disconnected)

        unlockedAchievementsLive.value = copyStateWithDefaults(unlockedAchievementsLive, disconnected = disconnected)

        lockedAchievementsLive.value = copyStateWithDefaults(lockedAchievementsLive, disconnected = disconnected)
        if (disconnected) {
            navigateTo.value = Event.Loaded
        }
    }

    /**
     * Helper function to create an instance of [AchievementsState] with some or all values equal to the
     * current values of [liveData] unless otherwise provided
     */
    private fun copyStateWithDefaults(
        liveData: MutableLiveData<AchievementsState>,
        disconnected: Boolean? = null,
        achievements: List<Achievement>? = null
    ): AchievementsState {
        return (liveData.value ?: AchievementsState()).let {
            state -> disconnected?.let { return@let state.copy(offline = it) } ?: state
        }.let {
            state ->
            achievements?.let { return@let state.copy(achievements = achievements) } ?: state
        }
    }

    companion object : Logger(AchievementsActivity.kvj(""))
}
