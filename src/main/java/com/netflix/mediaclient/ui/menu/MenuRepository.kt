package com.netflix.mediaclient.ui.menu

import android.content.Context
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import app.token.StatusToken

/** The menu's data source. */
interface MenuRepository {
    fun clear()
    fun getGameAppVersion(context: Context): String
    fun getGameAppBuildVersion(context: Context): String
    fun getNgpUserVersion(): String
    suspend fun createAutoLoginToken(): StatusToken
    fun getProfilesList(onResponse: (Status, List<UserProfile>, UserProfile?) -> Unit)
    fun getEsn(onResponse: (String) -> Unit)
    fun refreshProfiles(onResponse: (Status) -> Unit)
    fun selectProfile(profileGuid: String?, pin: String, onResponse: (Status, UserProfile?) -> Unit)
    fun logout(onResponse: (Status, String?) -> Unit)
}
