package com.netflix.mediaclient.ui.profiles_gate

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

/** The profile gate's data source. */
interface ProfilesGateRepository {
    fun getProfilesList(onResponse: (status: Status, profiles: List<UserProfile>) -> Unit)
    fun refreshProfiles(onResponse: (status: Status) -> Unit)
    fun selectProfile(
        profileGuid: String?,
        pin: String,
        onResponse: (status: Status, profile: UserProfile?, errorCode: String) -> Unit
    )
    fun logout(onResponse: (status: Status, errorCode: String) -> Unit)
}
