/*
 * ViewModelProvider.Factory that builds MenuSettingsViewModel from the three injected dependencies
 * plus a fresh MenuSettingsRepository on each create call; any other requested class is rejected
 * with IllegalArgumentException.
 */
package com.netflix.mediaclient.ui.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.games.discovery.cl.DiscoveryCl
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo

class MenuSettingsViewModelFactory(
    @JvmField val achievementsRepo: AchievementsRepo,
    @JvmField val discoveryRepo: DiscoveryRepo,
    @JvmField val discoveryCl: DiscoveryCl
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts a supertype of MenuSettingsViewModel, so the unchecked
            // cast to T holds.
            if (modelClass.isAssignableFrom(MenuSettingsViewModel::class.java)) {
                return MenuSettingsViewModel(
                    MenuSettingsRepository(),
                    achievementsRepo,
                    discoveryRepo,
                    discoveryCl
                ) as T
            } else {
                throw IllegalArgumentException(viewModelErrorMessage)
            }
    }

    private companion object {
        private val viewModelErrorMessage: String = MenuCL.decode("")
    }
}
