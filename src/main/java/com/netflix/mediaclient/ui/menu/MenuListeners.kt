package com.netflix.mediaclient.ui.menu

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

/** Hands the device's ESN on once the device auth agent is ready; empty if it failed. */
internal class EsnListener(private val onResponse: (String) -> Unit) : AgentReadyListener<DeviceAuthAgent> {
    override fun onReady(agent: DeviceAuthAgent) {
        onResponse(agent.getDeviceId().orEmpty())
    }

    override fun onFailed() {
        Log.error(MenuSettingsRepository.logTag, MenuCL.decode(""))
        onResponse("")
    }
}

/** Hands on the outcome of a profile refresh. */
internal class GameUserRefreshListener(private val onResponse: (Status) -> Unit) : GameUserManager.ResultCallback {
    override fun onRefreshProfilesComplete(status: Status) {
        onResponse(status)
    }
}

/** Hands on the outcome of a profile selection with the profile that is current afterwards. */
internal class SelectProfileListener(
    private val onResponse: (Status, UserProfile?) -> Unit,
    private val agent: GameUserManager
) : GameUserManager.ResultCallback {
    override fun onProfileChangeComplete(status: Status) {
        onResponse(status, agent.currentProfile)
    }
}

/** Hands on the outcome of a sign-out with its message. */
internal class GameUserLogoutListener(private val onResponse: (Status, String?) -> Unit) : GameUserManager.ResultCallback {
    override fun onLogoutComplete(status: Status) {
        onResponse(status, status.message)
    }
}
