package com.netflix.mediaclient.ui.auth

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

/** Creates [SdkAuthViewModel] over [SdkAuthRepository], with the owner's saved state. */
class SdkAuthViewModelFactory(owner: SavedStateRegistryOwner, defaultArgs: Bundle? = null) :
    AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
        SdkAuthViewModel(SdkAuthRepository(), handle) as T

    companion object {
        @JvmStatic
        fun hNU(s: String): String = s

        @JvmStatic
        fun decode(s: String): String = s
    }
}
