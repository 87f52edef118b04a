package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

/**
 * The profiles of the signed-in account as the SDK's screens use them: the current profile, the
 * list, selecting a profile, refreshing the list and signing out.
 */
interface GameUserManager : Agent {
    val currentProfile: UserProfile?
    val allProfiles: Array<UserProfile>?

    fun refreshProfiles(callback: ResultCallback?)

    fun selectProfile(profileGuid: String?, pin: String?, callback: ResultCallback?)

    fun logout(callback: ResultCallback?)

    suspend fun setHandle(handle: String?): Any?

    /**
     * Gets the outcome of one request; each method does nothing unless overridden.
     */
    interface ResultCallback {
        fun onRefreshProfilesComplete(status: Status) {}

        fun onProfileChangeComplete(status: Status) {}

        fun onLogoutComplete(status: Status) {}
    }
}
