package com.netflix.mediaclient.ui.profiles_gate

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import app.lifecycle.ErrorCodes2

/** Hands on the account's profiles once the profile agent is ready. */
internal class GetProfilesListListener(
    private val onResponse: (status: Status, profiles: List<UserProfile>) -> Unit
) : AgentReadyListener<GameUserManager> {
    override fun onReady(agent: GameUserManager) {
        onResponse(ErrorCodes2.OK, agent.allProfiles?.toList() ?: emptyList())
    }

    override fun onFailed() {
        Log.error(ProfilesGateActivity.decodeString(""), ProfilesGateActivity.decodeString(""))
        onResponse(ErrorCodes2.AGENT_FAILED, emptyList())
    }
}

/** Refreshes the profiles once the profile agent is ready and hands on the outcome. */
internal class RefreshProfilesListener(
    private val onResponse: (status: Status) -> Unit
) : AgentReadyListener<GameUserManager> {
    override fun onReady(agent: GameUserManager) {
        agent.refreshProfiles(object : GameUserManager.ResultCallback {
            override fun onRefreshProfilesComplete(status: Status) {
                onResponse(status)
            }
        })
    }

    override fun onFailed() {
        Log.error(ProfilesGateActivity.decodeString(""), ProfilesGateActivity.decodeString(""))
        onResponse(ErrorCodes2.AGENT_FAILED)
    }
}

/**
 * Selects a profile once the profile agent is ready and hands on the outcome with the chosen
 * profile and the status message.
 */
internal class SelectProfileListener(
    private val profileGuid: String?,
    private val pin: String,
    private val onResponse: (status: Status, profile: UserProfile?, errorCode: String) -> Unit
) : AgentReadyListener<GameUserManager> {
    override fun onReady(agent: GameUserManager) {
        agent.selectProfile(profileGuid, pin, object : GameUserManager.ResultCallback {
            override fun onProfileChangeComplete(status: Status) {
                val profile = agent.allProfiles?.find { it.profileGuid == profileGuid } ?: agent.currentProfile
                if (profile != null) {
                    onResponse(status, profile, status.message.orEmpty())
                } else {
                    Log.error(ProfilesGateActivity.decodeString(""), ProfilesGateActivity.decodeString("") + profileGuid)
                    onResponse(status, null, status.message.orEmpty())
                }
            }
        })
    }

    override fun onFailed() {
        Log.error(ProfilesGateActivity.decodeString(""), ProfilesGateActivity.decodeString(""))
        onResponse(ErrorCodes2.AGENT_FAILED, null, "")
    }
}

/** Signs out once the profile agent is ready and hands on the outcome. */
internal class LogoutListener(
    private val onResponse: (status: Status, errorCode: String) -> Unit
) : AgentReadyListener<GameUserManager> {
    override fun onReady(agent: GameUserManager) {
        agent.logout(object : GameUserManager.ResultCallback {
            override fun onLogoutComplete(status: Status) {
                onResponse(status, status.message.orEmpty())
            }
        })
    }

    override fun onFailed() {
        Log.error(ProfilesGateActivity.decodeString(""), ProfilesGateActivity.decodeString(""))
        onResponse(ErrorCodes2.AGENT_FAILED, "")
    }
}
