package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery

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

    fun registerListener(callback: UserStateCallback)

    fun unregisterListener(key: ListenerKey)

    fun login(loginParams: LoginParams, callback: LoginCallback?)

    fun fetchLoginConfig(callback: LoginConfigCallback?)

    /** Identifies a listener given to [registerListener]. */
    interface ListenerKey

    /** Told whether the user is signed in, when registered and on each change. */
    interface UserStateCallback : ListenerKey {
        fun onUserStateChanged(isLoggedIn: Boolean)
    }

    /** Gets the outcome of a sign-in. */
    interface LoginCallback {
        fun onLoginComplete(status: Status)
    }

    /** Gets the sign-in configuration, or the status of its failure with no data. */
    interface LoginConfigCallback {
        fun onLoginConfigComplete(status: Status, data: NgpLoginConfigurationQuery.Data?)
    }

    /**
     * Gets the outcome of one request; each method does nothing unless overridden.
     */
    interface ResultCallback {
        fun onRefreshProfilesComplete(status: Status) {}

        fun onProfileChangeComplete(status: Status) {}

        fun onLogoutComplete(status: Status) {}
    }
}
