package com.netflix.mediaclient.ui.profiles_gate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserProfileHelper
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.SingleLiveEvent

/**
 * State of the profile gate: the profiles to choose from, and what the gate does when one is
 * chosen (PIN dialog, handle creation, close) or when a request fails.
 */
class ProfilesGateViewModel(private val repository: ProfilesGateRepository) : ViewModel() {
    sealed class Event {
        object Close : Event()
        object NavigateToHandleFlow : Event()
        object ShowLoading : Event()
        data class ShowPinDialog(val profile: UserProfile) : Event()
        data class ShowError(val status: Status, val localizedMessage: String?) : Event()
    }

    val navigateTo = SingleLiveEvent<Event>()
    val profiles: LiveData<List<UserProfile>> = MutableLiveData()

    fun fetchProfilesList() {
        repository.getProfilesList { _, profileList ->
            (profiles as MutableLiveData).postValue(profileList)
        }
    }

    fun refreshProfilesList() {
        repository.refreshProfiles { status ->
            if (status.isSuccess()) {
                fetchProfilesList()
            } else {
                navigateTo.postValue(Event.ShowError(status, null))
            }
        }
    }

    fun selectProfile(profile: UserProfile) {
        if (profile.isProfilePinLocked) {
            navigateTo.value = Event.ShowPinDialog(profile)
            return
        }
        navigateTo.value = Event.ShowLoading
        repository.selectProfile(profile.profileGuid, "") { status, selected, errorCode ->
            if (status.isSuccess()) {
                navigateTo.postValue(
                    if (UserProfileHelper.needsHandle(selected)) Event.NavigateToHandleFlow else Event.Close
                )
            } else {
                navigateTo.postValue(Event.ShowError(status, errorCode.ifEmpty { null }))
            }
        }
    }

    fun logout() {
        navigateTo.value = Event.ShowLoading
        repository.logout { status, errorCode ->
            if (status.isSuccess()) {
                navigateTo.postValue(Event.Close)
            } else {
                navigateTo.postValue(Event.ShowError(status, errorCode.ifEmpty { null }))
            }
        }
    }
}
