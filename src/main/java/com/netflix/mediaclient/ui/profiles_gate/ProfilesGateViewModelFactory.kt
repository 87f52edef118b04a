package com.netflix.mediaclient.ui.profiles_gate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Creates [ProfilesGateViewModel] over [ProfilesGateRepositoryImpl]. */
class ProfilesGateViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ProfilesGateViewModel(ProfilesGateRepositoryImpl()) as T
}
