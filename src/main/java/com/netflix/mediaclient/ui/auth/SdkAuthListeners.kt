package com.netflix.mediaclient.ui.auth

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery.Data
import app.lifecycle.ErrorCodes2
import kotlinx.coroutines.channels.ProducerScope

/*
 * The requests of [SdkAuthRepository], each run once the profile agent is ready. A failed agent
 * answers with AGENT_FAILED.
 */

/** Sends whether the user is signed in, now and on each change, into the flow. */
internal fun ProducerScope<Boolean>.loggedInFlowBlock() {
    NetflixPlatformProvider.registerAgentReadyListener(
        GameUserManager::class.java,
        object : AgentReadyListener<GameUserManager> {
            override fun onReady(agent: GameUserManager) {
                agent.registerListener(object : GameUserManager.UserStateCallback {
                    override fun onUserStateChanged(isLoggedIn: Boolean) {
                        trySend(isLoggedIn)
                    }
                })
            }

            override fun onFailed() {
                Log.error(SdkAuthRepository.TAG, SdkAuthViewModelFactory.hNU(""))
                trySend(false)
            }
        })
}

internal fun fetchLoginConfigListener(onResponse: (Status, Data?) -> Unit) =
    object : AgentReadyListener<GameUserManager> {
        override fun onReady(agent: GameUserManager) {
            agent.fetchLoginConfig(object : GameUserManager.LoginConfigCallback {
                override fun onLoginConfigComplete(status: Status, data: Data?) {
                    onResponse(status, data)
                }
            })
        }

        override fun onFailed() {
            onResponse(ErrorCodes2.AGENT_FAILED, null)
        }
    }

internal fun getProfilesListListener(onResponse: (Status, List<UserProfile>?) -> Unit) =
    object : AgentReadyListener<GameUserManager> {
        override fun onReady(agent: GameUserManager) {
            onResponse(ErrorCodes2.OK, agent.allProfiles?.toList())
        }

        override fun onFailed() {
            onResponse(ErrorCodes2.AGENT_FAILED, null)
        }
    }

internal fun loginListener(loginParams: LoginParams, handleLoginResponse: (Status) -> Unit) =
    object : AgentReadyListener<GameUserManager> {
        override fun onReady(agent: GameUserManager) {
            agent.login(loginParams, object : GameUserManager.LoginCallback {
                override fun onLoginComplete(status: Status) {
                    handleLoginResponse(status)
                }
            })
        }

        override fun onFailed() {
            handleLoginResponse(ErrorCodes2.AGENT_FAILED)
        }
    }

internal fun refreshProfilesListener(onResponse: (Status) -> Unit) =
    object : AgentReadyListener<GameUserManager> {
        override fun onReady(agent: GameUserManager) {
            agent.refreshProfiles(object : GameUserManager.ResultCallback {
                override fun onRefreshProfilesComplete(status: Status) {
                    onResponse(status)
                }
            })
        }

        override fun onFailed() {
            onResponse(ErrorCodes2.AGENT_FAILED)
        }
    }

internal fun selectProfileListener(profileGuid: String?, pin: String, onResponse: (Status, UserProfile?) -> Unit) =
    object : AgentReadyListener<GameUserManager> {
        override fun onReady(agent: GameUserManager) {
            agent.selectProfile(profileGuid, pin, object : GameUserManager.ResultCallback {
                override fun onProfileChangeComplete(status: Status) {
                    onResponse(status, agent.currentProfile)
                }
            })
        }

        override fun onFailed() {
            onResponse(ErrorCodes2.AGENT_FAILED, null)
        }
    }
