package com.netflix.mediaclient.service.user

import android.content.Context
import app.agent.AgentEnvironment
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry
import com.netflix.mediaclient.util.AppPreferences
import credential.CredentialSource

/**
 * Keeps the guid of the chosen profile, in memory and in the preferences. MSL requests go out for
 * this user, with the user tokens that the MSL store holds for it.
 */
class AgentInfo(
    private val context: Context,
    private val environment: AgentEnvironment,
) : MSLUserCredentialRegistry {
    var guid: String? = AppPreferences.getString(context, guidKey, null)
        private set

    @Synchronized
    fun update(guid: String?) {
        this.guid = guid
        if (guid == null) {
            AppPreferences.remove(context, guidKey)
        } else {
            AppPreferences.putString(context, guidKey, guid)
        }
    }

    override fun getUserId(): String? = guid

    override fun getCredentials(): CredentialSource? = null

    companion object {
        private val guidKey = ObfuscatedStrings.decode("")
    }
}
