package com.netflix.mediaclient.service.user

import app.account.sync.AccountAgentApi
import com.netflix.mediaclient.util.AppPreferences

/**
 * The profile gate setting: the config agent's stored configuration says whether the gate or the
 * menu follows a sign-in, unless the gate is turned off in the app's preferences.
 */
class ProfileGateImpl(val configAgent: AccountAgentApi) {
    val isDisabled: Boolean
        get() = AppPreferences.getBoolean(configAgent.clientContext.getAndroidContext(), disabledKey, false)

    companion object {
        private val disabledKey = ObfuscatedStrings.decode("")
    }
}
