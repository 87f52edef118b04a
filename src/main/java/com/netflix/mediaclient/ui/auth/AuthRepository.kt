package com.netflix.mediaclient.ui.auth

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery.Data
import kotlinx.coroutines.flow.Flow

/** The sign-in screen's data source. */
interface AuthRepository {
    fun loggedInsStatusFlow(): Flow<Boolean>
    fun fetchLoginConfig(onResponse: (Status, Data?) -> Unit)
    fun getProfilesList(onResponse: (Status, List<UserProfile>?) -> Unit)
    fun login(loginParams: LoginParams, handleLoginResponse: (Status) -> Unit)
    fun refreshProfiles(onResponse: (Status) -> Unit)
    fun selectProfile(profileGuid: String?, pin: String, onResponse: (Status, UserProfile?) -> Unit)
}
