package com.netflix.mediaclient.ui.profiles_gate.pin

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import app.lifecycle.ErrorCodes2

/** Selects a profile with its PIN once the profile agent is ready and hands on the outcome. */
internal class ProfileSelectionListener(
    private val profileGuid: String?,
    private val pin: String,
    private val onResponse: (status: Status, profile: UserProfile?) -> Unit
) : AgentReadyListener<GameUserManager> {
    override fun onReady(agent: GameUserManager) {
        agent.selectProfile(profileGuid, pin, object : GameUserManager.ResultCallback {
            override fun onProfileChangeComplete(status: Status) {
                onResponse(status, agent.currentProfile)
            }
        })
    }

    override fun onFailed() {
        Log.error(ProfilePinDialogFragment.xorDecode(""), ProfilePinDialogFragment.xorDecode(""))
        onResponse(ErrorCodes2.AGENT_FAILED, null)
    }
}
