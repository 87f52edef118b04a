/*
 * Implements IProfilePinRepository by passing the profile guid, PIN and callback to a new
 * ProfileSelectionListener registered with NetflixPlatformProvider for GameUserManager; the result
 * reaches callers only through onResponse.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

class ProfilePinRepository : IProfilePinRepository {
    override fun selectProfile(
        profileGuid: String?,
        pin: String,
        onResponse: (status: Status, profile: UserProfile?) -> Unit
    ) {
        NetflixPlatformProvider.registerAgentReadyListener(GameUserManager::class.java, ProfileSelectionListener(profileGuid, pin, onResponse))
    }

    companion object {
        const val TAG = "ProfilePinRepository"
    }
}
