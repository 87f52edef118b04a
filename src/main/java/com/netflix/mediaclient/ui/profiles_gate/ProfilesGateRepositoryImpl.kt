/*
 * Serves each profile operation (fetch, refresh, select, logout) through a GameUserManager agent.
 * Each method wraps the caller's callback in its own listener and registers it with
 * NetflixPlatformProvider to run once that agent is ready. Nothing is returned; results arrive
 * only through onResponse, whenever the agent and listener deliver them.
 */
package com.netflix.mediaclient.ui.profiles_gate

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

/**
 * Repository specific class to handle profiles operations.
 */
class ProfilesGateRepositoryImpl : ProfilesGateRepository {
    //region Public
    companion object {
        const val TAG = ""
    }

    /**
     * Callers get the status together with the list, so they should check the status before using
     * the profiles.
     */
    override fun getProfilesList(
        onResponse: (status: Status, profiles: List<UserProfile>) -> Unit
    ) {
        NetflixPlatformProvider.registerAgentReadyListener(
            GameUserManager::class.java,
            GetProfilesListListener(onResponse = onResponse)
        )
    }

    override fun refreshProfiles(
        onResponse: (status: Status) -> Unit
    ) {
        NetflixPlatformProvider.registerAgentReadyListener(
            GameUserManager::class.java,
            RefreshProfilesListener(onResponse = onResponse)
        )
    }

    /**
     * A null profileGuid and the pin are passed to the listener as given; any error code comes
     * back with the status.
     */
    override fun selectProfile(
        profileGuid: String?, pin: String,
        onResponse: (status: Status, profile: UserProfile?, errorCode: String) -> Unit
    ) {
        NetflixPlatformProvider.registerAgentReadyListener(
            GameUserManager::class.java,
            SelectProfileListener(profileGuid, pin, onResponse = onResponse)
        )
    }

    override fun logout(
        onResponse: (status: Status, errorCode: String) -> Unit
    ) {
        NetflixPlatformProvider.registerAgentReadyListener(
            GameUserManager::class.java,
            LogoutListener(onResponse = onResponse)
        )
    }
    //endregion
}
