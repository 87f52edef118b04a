/*
 * Carries out the SDK UI flows: error screens, sign-in, profile gate, the achievements panel and
 * the settings menu. Each suspend flow starts its activity inside
 * NetflixActivityResultHolder.waitForNetflixActivityResult, using a key from
 * NetflixActivitySessionKeyGenerator, and passes that key to the activity it launches. Every
 * error-related flow funnels into completeErrorActivityForStatusFlow, which packs the Status into
 * a Bundle for SdkErrorActivity. Menu button calls go to a GameMenuButtonManager built with the
 * given CL logger, and achievement notifications are set up at most once per instance.
 */
package com.netflix.mediaclient.ui.impl

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.NetflixActivityResultHolder
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.achievements.AchievementsActivity
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.api.SdkUiApi
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.errors.SdkErrorActivity
import com.netflix.mediaclient.ui.game.GameMenuButtonManager
import com.netflix.mediaclient.ui.menu.MenuActivity
import com.netflix.mediaclient.ui.menu.MenuSettingType
import com.netflix.nfgsdk.internal.GameAppContext

import app.lifecycle.ErrorCodes2 as ErrorCodes

import app.achievements.notify.AchievementActivityTracker

/**
 * The concrete [SdkUiApi] implementation. Works with [SdkUICL] to log CL events for
 * user interactions with the SDK UI.
 */
class SdkUiImpl(val gameAppContext: GameAppContext, sdkUILogger: SdkUICL) : SdkUiApi {
    /**
     * This is the context taken from gameAppContext; flows without a caller activity start their
     * screens from it.
     */
    private val context: Context = gameAppContext.context
    /**
     * The cast requires the application context to be an Application. The manager receives the
     * same logger that was passed to this class.
     */
    private val menuButtonManager = GameMenuButtonManager(sdkUILogger, context.applicationContext as Application)
    /**
     * This stays null until startAchievementNotifications finds platform lifecycle callbacks, and
     * once set it is never replaced.
     */
    private var achievementNotifier: AchievementActivityTracker? = null

    override suspend fun completeOnSdkInitFailedFlow(status: Status) {
        Log.info(SdkUICLImpl.decodeString(""), "${SdkUICLImpl.decodeString("")}$status")
        completeErrorActivityForStatusFlow(status = status)
    }

    override suspend fun completeOnGameLimitExceededFlow(status: Status) {
        Log.error(SdkUICLImpl.decodeString(""), SdkUICLImpl.decodeString(""))
        completeErrorActivityForStatusFlow(status = status)
    }

    override suspend fun completeNpgCheckAccessUnknownActionFlow(status: Status) {
        Log.info(SdkUICLImpl.decodeString(""), "${SdkUICLImpl.decodeString("")}$status")
        completeErrorActivityForStatusFlow(status = status)
    }

    /**
     * Only the status code is logged here, but the full Status still goes to the error screen.
     */
    override suspend fun completeCheckPlayerAccessErrorFlow(status: Status) {
        Log.error(SdkUICLImpl.decodeString(""), "${SdkUICLImpl.decodeString("")}${status.statusCode}")
        completeErrorActivityForStatusFlow(status = status)
    }

    /**
     * This flow writes no log entry of its own; the shared flow below still logs the status.
     */
    override suspend fun completeOnOfflineTokenExpiredFlow(status: Status) {
        completeErrorActivityForStatusFlow(status = status)
    }

    override suspend fun completeOnAppUpdateRequiredFlow() {
        Log.info(SdkUICLImpl.decodeString(""), SdkUICLImpl.decodeString(""))
        // No Status comes from the caller, so the fixed APP_UPDATE_REQUIRED code from ErrorCodes
        // is shown instead.
        return completeErrorActivityForStatusFlow(status = ErrorCodes.APP_UPDATE_REQUIRED)
    }

    override suspend fun completeErrorActivityForStatusFlow(status: Status) {
        Log.info(SdkUICLImpl.decodeString(""), "${SdkUICLImpl.decodeString("")}$status")
        // SdkErrorActivity receives the status only as these three entries: the code's value, the
        // retryable flag and the message.
        val args = Bundle().apply {
            putInt(SdkUICLImpl.decodeString(""), status.statusCode.value)
            putBoolean(SdkUICLImpl.decodeString(""), status.isRetryable)
            putString(SdkUICLImpl.decodeString(""), status.message)
        }
        // The lambda receives the session key for this wait and forwards it to the activity, so
        // the started screen carries the key of the call that launched it.
        NetflixActivityResultHolder.waitForNetflixActivityResult(
            sessionKey = NetflixActivitySessionKeyGenerator.generate(SdkUICLImpl.decodeString(""))
        ) { sdkSessionKey ->
            SdkErrorActivity.startSdkErrorActivity(
                context = context,
                args = args,
                sdkSessionKey = sdkSessionKey
            )
        }
    }

    /**
     * Starts the sign-in screen from the application context under its own session key.
     */
    override suspend fun completeLoginPasswordUIFlow() {
        NetflixActivityResultHolder.waitForNetflixActivityResult(
            sessionKey = NetflixActivitySessionKeyGenerator.generate(SdkUICLImpl.decodeString(""))
        ) { sdkSessionKey ->
            SdkAuthActivity.startSdkAuthActivity(
                context = context,
                netflixActivitySessionKey = sdkSessionKey
            )
        }
    }

    override suspend fun completeShowAchievementsPanelFlow() {
        // newTask is set because the launch uses the application context rather than an activity.
        NetflixActivityResultHolder.waitForNetflixActivityResult(
            sessionKey = NetflixActivitySessionKeyGenerator.generate(SdkUICLImpl.decodeString(""))
        ) { sdkSessionKey ->
            AchievementsActivity.startAchievementsActivity(
                context = context,
                newTask = true,
                sessionKey = sdkSessionKey
            )
        }
    }

    override suspend fun completeShowHomeMenuFlow(activity: Activity?, type: MenuSettingType) {
        NetflixActivityResultHolder.waitForNetflixActivityResult(
            sessionKey = NetflixActivitySessionKeyGenerator.generate(SdkUICLImpl.decodeString(""))
        ) { sdkSessionKey ->
            if (activity != null) {
                // With a caller activity, the menu opens in that activity's task, so startNewTask
                // stays false.
                MenuActivity.startMenuSettingsActivity(
                    context = activity,
                    menuSetting = type,
                    startNewTask = false,
                    sdkSessionKey = sdkSessionKey
                )
            } else {
                // Fall back to start new task if the caller doesn't have a valid activity
                MenuActivity.startMenuSettingsActivity(
                    context = context,
                    menuSetting = type,
                    startNewTask = true,
                    sdkSessionKey = sdkSessionKey
                )
            }
        }
    }

    override suspend fun completeShowProfileGateFlow(reason: ProfileGateReason) {
        Log.debug(SdkUICLImpl.decodeString(""), SdkUICLImpl.decodeString(""))
        // The reason goes to the profile-gate entry point of SdkAuthActivity, so one activity
        // serves both sign-in and the profile gate.
        NetflixActivityResultHolder.waitForNetflixActivityResult(
            sessionKey = NetflixActivitySessionKeyGenerator.generate(SdkUICLImpl.decodeString(""))
        ) { sdkSessionKey ->
            SdkAuthActivity.startSdkAuthActivityForProfileGate(
                context = context,
                reason = reason,
                netflixActivitySessionKey = sdkSessionKey
            )
        }
    }

    /**
     * The menu button methods return whatever the manager returns and keep no state here.
     */
    override fun clearAllNetflixMenus() = menuButtonManager.clearAll()

    override fun resetAllNetflixMenus() = menuButtonManager.reset()

    /**
     * location is passed to the manager unchanged.
     */
    override fun showNetflixMenuButton(
        userAgent: UserAgent?,
        activity: Activity,
        location: Int
    ) = menuButtonManager.show(
        userAgent,
        activity,
        location
    )

    override fun hideNetflixMenuButton(activity: Activity) =
        menuButtonManager.hide(activity)

    override fun startAchievementNotifications() {
        // Any null link in the platform chain leaves the callbacks null, and then nothing is
        // created or logged.
        val appLifecycleCallbacks = NetflixPlatformProvider.netflixPlatform
            ?.agentManager
            ?.lifecycleCallbacks
        if (appLifecycleCallbacks != null) {
            // A later call with a tracker already present only writes a debug log, so each
            // instance has at most one tracker.
            if (achievementNotifier == null) {
                // The tracker gets the session id that is current at this call.
                achievementNotifier = AchievementActivityTracker(
                    context = context,
                    lifecycleCallbacks = appLifecycleCallbacks,
                    gamePlaySessionId = NetflixPlatformProvider.gamePlaySessionId
                )
            } else {
                Log.debug(SdkUICLImpl.decodeString(""), SdkUICLImpl.decodeString(""))
            }
        }
    }
}
