package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import login.LoginResult

/**
 * The agent that owns the signed-in account: its profiles, the current profile, sign-in and
 * sign-out, and the listeners told about them.
 */
interface UserAgent : Agent {
    val currentProfileGuid: String?
    val currentPlayerId: String?
    val currentProfile: UserProfile?
    val allProfiles: Array<UserProfile>?
    val userState: UserState
    val isUserLoggedIn: Boolean
    val isCurrentProfileActivated: Boolean
    val currentAppLanguage: String?

    fun getMSLUserCredentialRegistry(): MSLUserCredentialRegistry?

    fun getMSLUserCredentialRegistry(id: String?): MSLUserCredentialRegistry?

    fun logoutUser(callback: UserAgentCallback?)

    fun selectProfile(id: String?, pin: String?, callback: UserAgentCallback?)

    fun loginUser(params: LoginParams, callback: UserAgentCallback)

    fun requestMslLogout()

    fun requestNgpAccessLogout(reason: LogoutReason, callback: UserAgentCallback?)

    fun requestSharedLogout()

    suspend fun performSharedLogoutCheck(): Boolean

    suspend fun startSsoFlow(): LoginResult

    suspend fun setHandle(name: String?): Any?

    fun setPreferredLanguage(language: String)

    fun refreshProfiles(callback: RefreshAccountWorkflow.RefreshAccountCallback?)

    fun onGamerAccessTokenRenewed(token: String?)

    fun getNgpLoginConfiguration(callback: NgpLoginConfigCallback)

    fun shouldShowProfileGateOrMenu(): Boolean

    fun addListener(listener: UserStatusListener)

    fun removeListener(listener: UserStatusListener)

    fun getGraphQLRepository(): GraphQLRepository

    interface NgpLoginConfigCallback {
        fun onLoginConfigSuccess(data: NgpLoginConfigurationQuery.Data)

        fun onLoginConfigFail(status: Status)
    }

    enum class UserState {
        LOGGED_OUT,
        LOGGED_IN,
        LOGGED_IN_PENDING,
        PROFILE_GATE,
        NOT_READY,
        NO_PROFILE,
        READY,
        JSONException,
        NoConnectionError,
        ParseError,
    }

    enum class LogoutReason {
        USER_REQUESTED,
        NGP_ACCESS,
        NGP_ACCESS_REVOKED,
        ACCESS_CHECK_FAILED,
        MSL,
        SHARED,
        PRESERVE_STORE,
        AuthFailureError;

        fun getCode(): Int = ordinal

        fun reasonText(): String = name
    }
}
