package com.netflix.mediaclient.ui.api

import android.app.Activity
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.menu.MenuSettingType

/**
 * The SDK's screens as the platform starts them: each complete*Flow opens a screen and returns
 * when it ends; the rest drive the menu button and the achievement notifications.
 */
interface SdkUiApi {
    suspend fun completeOnSdkInitFailedFlow(status: Status)
    suspend fun completeOnGameLimitExceededFlow(status: Status)
    suspend fun completeNpgCheckAccessUnknownActionFlow(status: Status)
    suspend fun completeCheckPlayerAccessErrorFlow(status: Status)
    suspend fun completeOnOfflineTokenExpiredFlow(status: Status)
    suspend fun completeOnAppUpdateRequiredFlow()
    suspend fun completeErrorActivityForStatusFlow(status: Status)
    suspend fun completeLoginPasswordUIFlow()
    suspend fun completeShowAchievementsPanelFlow()
    suspend fun completeShowHomeMenuFlow(activity: Activity?, type: MenuSettingType)
    suspend fun completeShowProfileGateFlow(reason: ProfileGateReason)
    fun clearAllNetflixMenus()
    fun resetAllNetflixMenus()
    fun showNetflixMenuButton(userAgent: UserAgent?, activity: Activity, location: Int)
    fun hideNetflixMenuButton(activity: Activity)
    fun startAchievementNotifications()
}
