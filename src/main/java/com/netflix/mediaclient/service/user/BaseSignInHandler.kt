package com.netflix.mediaclient.service.user

import android.os.Handler
import app.context3.MslDrmAgent
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.util.AppPreferences
import com.netflix.mediaclient.util.StringUtils
import profile.ProfileList
import com.netflix.mediaclient.android.app.StatusTable

/**
 * Base of the sign-ins (password and SSO token): it stores the account that a sign-in brings back.
 * The owner's guid is kept; the profiles are stored; the primary profile becomes the MSL user and
 * the current profile unless an MSL user is already set.
 */
abstract class BaseSignInHandler(
    val handler: Handler,
    val userAgent: UserAgentImpl,
    val agent: MslDrmAgent,
) {
    val sourceName: String = javaClass.simpleName

    val mslClient: MslClient
        get() = userAgent.mslClient

    fun handleResponse(account: ProfileList?): Status {
        if (account == null) {
            return StatusTable.removeContext
        }
        val context = userAgent.context
        val previousGuid = AppPreferences.getString(context, ownerGuidKey, null)
        if (previousGuid != account.accountId) {
            Log.debugFormat(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""), previousGuid, account.accountId)
            AppPreferences.putString(context, ownerGuidKey, account.accountId)
        }
        val store = userAgent.userStore
        store.profiles = account.profiles
        UserProfileHelper.saveProfiles(context, account.profiles)
        val primaryProfile = account.getPrimaryProfile() ?: return StatusTable.removeContext
        val currentUserId = store.userStateStore.getUserId()
        if (StringUtils.isEmpty(currentUserId)) {
            mslClient.currentUser = primaryProfile.profileGuid
            store.selectProfileWithLanguage(primaryProfile, primaryProfile.profileGuid)
        } else {
            // A second answer for the same sign-in: the MSL user is already set
            Log.warn(ObfuscatedStrings.decode(""), sourceName + ObfuscatedStrings.decode("") + currentUserId)
        }
        return StatusTable.NetworkError
    }

    companion object {
        private val ownerGuidKey = ObfuscatedStrings.decode("")
    }
}
