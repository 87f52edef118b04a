package com.netflix.mediaclient.service.user

import account.LoginController
import account.LoginStateListener
import android.os.Handler
import app.context3.MslDrmAgent
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.util.AppPreferences
import com.netflix.mediaclient.util.StringUtils
import profile.ProfileList
import com.netflix.mediaclient.android.app.JSONException as StatusTable

/**
 * Runs a password sign-in, retried once when it fails. The account that comes back is stored: its
 * owner's guid, its profiles, and the primary profile as the MSL user and the current profile
 * unless the MSL user is already set.
 */
class AccountSyncTaskHelper(
    private val handler: Handler,
    private val userAgent: UserAgentImpl,
    private val mslAgent: MslDrmAgent,
) {
    fun login(params: LoginParams, callback: LoginWorkflowCallback, retry: Boolean) {
        val tag = ObfuscatedStrings.decode("")
        val listener = object : LoginStateListener {
            override fun onLoginComplete(profiles: ProfileList?, status: Status) {
                if (status.isSuccess && profiles != null) {
                    report(handleAccountData(profiles), callback)
                } else if (retry) {
                    Log.warn(tag, ObfuscatedStrings.decode("") + status)
                    login(params, callback, false)
                } else {
                    Log.error(tag, ObfuscatedStrings.decode("") + status)
                    report(status, callback)
                }
            }
        }
        LoginController(userAgent.getGraphQLRepository(), params, listener).startLogin()
    }

    private fun handleAccountData(account: ProfileList): Status {
        val context = userAgent.context
        val previousGuid = AppPreferences.getString(context, ownerGuidKey, null)
        if (previousGuid != account.accountId) {
            AppPreferences.putString(context, ownerGuidKey, account.accountId)
        }
        val store = userAgent.userStore
        store.profiles = account.profiles
        UserProfileHelper.saveProfiles(context, account.profiles)
        val primaryProfile = account.getPrimaryProfile() ?: return StatusTable.removeContext
        if (StringUtils.isEmpty(store.userStateStore.getUserId())) {
            store.selectProfileWithLanguage(primaryProfile, primaryProfile.profileGuid)
        } else {
            Log.warn(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + store.userStateStore.getUserId())
        }
        return StatusTable.NetworkError
    }

    private fun report(status: Status, callback: LoginWorkflowCallback) {
        handler.post { callback.onLoginComplete(status) }
    }

    companion object {
        private val ownerGuidKey = ObfuscatedStrings.decode("")
    }
}
