/*
 * Creates ProfilePinViewModel instances backed by a new ProfilePinRepository for
 * ViewModelProvider; any other class throws IllegalArgumentException.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ProfilePinViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes such as ViewModel itself, and the cast holds
        // for those too.
        if (modelClass.isAssignableFrom(ProfilePinViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ProfilePinViewModel(ProfilePinRepository()) as T
        }
        throw IllegalArgumentException(unsupportedModelMessage)
    }

    private companion object {
        val unsupportedModelMessage = ProfilePinDialogFragment.xorDecode("")
    }
}
