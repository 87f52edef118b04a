/*
 * Turns a PIN submission into a navigation event. selectProfile forwards the profile and PIN to
 * the repository, and its callback maps the result onto navigateTo. On success, a returned profile
 * that UserProfileHelper says needs a handle gives NavigateToHandleCreationFlow; otherwise the
 * result is Close. A failure gives ShowError carrying the status, and cancelPinSelection posts
 * Cancelled.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import androidx.lifecycle.ViewModel
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserProfileHelper
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.SingleLiveEvent

class ProfilePinViewModel(private val repository: IProfilePinRepository) : ViewModel() {
    val navigateTo = SingleLiveEvent<Event>()

    fun cancelPinSelection() {
        navigateTo.value = Event.Cancelled
    }

    fun selectProfile(profile: String, enteredPin: String) {
        repository.selectProfile(profile, enteredPin) { status, userProfile ->
            handleProfileSelectionResponse(status, userProfile)
        }
    }

    private fun handleProfileSelectionResponse(status: Status, profile: UserProfile?) {
        if (status.isSuccess()) {
            // A successful response with a null profile still closes rather than starting the
            // handle flow.
            if (profile != null && UserProfileHelper.needsHandle(profile)) {
                navigateTo.value = Event.NavigateToHandleCreationFlow
            } else {
                navigateTo.value = Event.Close
            }
        } else {
            navigateTo.value = Event.ShowError(status)
        }
    }

    sealed class Event {
        object Loading : Event()
        object NavigateToHandleCreationFlow : Event()
        object Close : Event()
        data class ShowError(val status: Status) : Event() {
            /**
             * Joins the decoded prefix, the status and a closing parenthesis.
             */
            override fun toString() =
                "${toStringPrefix}$status)"

            companion object {
                private val toStringPrefix = ProfilePinDialogFragment.xorDecode("")
            }
        }

        object Cancelled : Event()
    }
}
