/*
 * Each request registers a GameUserManager agent-ready listener with NetflixPlatformProvider,
 * built from the caller's arguments and callback by a listener function, and results come back
 * only through those callbacks. The logged-in status flow is built lazily, once per repository,
 * and the same Flow object is returned to every later caller of loggedInsStatusFlow.
 */
package com.netflix.mediaclient.ui.auth

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery.Data
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Auth repository that runs each request once the [GameUserManager] agent is ready.
 */
class SdkAuthRepository : AuthRepository {
    /**
     * callbackFlow is cold, so the lazy caches only the Flow object; each collector runs
     * loggedInFlowBlock again.
     */
    override fun loggedInsStatusFlow(): Flow<Boolean> = loggedInFlowLazy.value

    private val loggedInFlowLazy = lazy { createLoggedInFlow() }

    companion object {
        const val TAG = ""

        /**
         * awaitClose keeps the channel open until the collector cancels, since callbackFlow fails
         * if its block returns without it; the empty block means no cleanup runs on close.
         */
        private fun createLoggedInFlow(): Flow<Boolean> = callbackFlow {
            loggedInFlowBlock()
            awaitClose {  }
        }
    }

    override fun fetchLoginConfig(onResponse: (Status, Data?) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(
            GameUserManager::class.java,
            fetchLoginConfigListener(onResponse)
        )

    }

    override fun getProfilesList(onResponse: (Status, List<UserProfile>?) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(
            GameUserManager::class.java,
            getProfilesListListener(onResponse)
        )
    }

    override fun login(loginParams: LoginParams, handleLoginResponse: (Status) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(
            GameUserManager::class.java,
            loginListener(loginParams, handleLoginResponse)
        )
    }


    override fun refreshProfiles(onResponse: (Status) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(
            GameUserManager::class.java,
            refreshProfilesListener(onResponse)
        )
    }

    override fun selectProfile(
        profileGuid: String?,
        pin: String,
        onResponse: (Status, UserProfile?) -> Unit
    ) {
        NetflixPlatformProvider.registerAgentReadyListener(
            GameUserManager::class.java,
            selectProfileListener(profileGuid, pin, onResponse)
        )
    }
}
