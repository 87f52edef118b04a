/*
 * Turns the menu events emitted by MenuSettingsViewModel into UI actions: launching the account,
 * help, community guidelines, identity, achievements, profile and game screens, showing a sign-out
 * confirmation dialog and toasts, and logging errors. A fragment wires this up once through
 * observeMenuSettingsViewModelEvents, after which each value on navigateTo is routed by a when to
 * exactly one handler method. The loading screen is driven only by the two callbacks the caller
 * supplies. Every launched screen gets a session key from NetflixActivitySessionKeyGenerator,
 * built from a per-screen tag kept in the companion object.
 */
package com.netflix.mediaclient.ui.menu

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserProfileHelper
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.achievements.AchievementsActivity
import com.netflix.mediaclient.ui.identity.IdentityActivity
import com.netflix.mediaclient.ui.menu.MenuSettingsViewModel.Event.Close
import com.netflix.mediaclient.ui.menu.MenuSettingsViewModel.Event.Loading
import com.netflix.mediaclient.ui.menu.MenuSettingsViewModel.Event.OpenAccountSetting
import com.netflix.mediaclient.ui.menu.MenuSettingsViewModel.Event.OpenAchievements
import com.netflix.mediaclient.ui.menu.MenuSettingsViewModel.Event.OpenCommunityGuidelines
import com.netflix.mediaclient.ui.menu.MenuSettingsViewModel.Event.OpenGameDetails
import com.netflix.mediaclient.ui.menu.MenuSettingsViewModel.Event.OpenGameHandle
import com.netflix.mediaclient.ui.menu.MenuSettingsViewModel.Event.OpenGameOrInPlayStore
import com.netflix.mediaclient.ui.menu.MenuSettingsViewModel.Event.OpenHelp
import com.netflix.mediaclient.ui.menu.MenuSettingsViewModel.Event.OpenProfileSelector
import com.netflix.mediaclient.ui.menu.MenuSettingsViewModel.Event.ShowLogoutError
import com.netflix.mediaclient.ui.menu.MenuSettingsViewModel.Event.SignOut
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import com.netflix.mediaclient.ui.web_view.AccountWebViewActivity
import com.netflix.mediaclient.ui.web_view.ExternalLinkActivity
import com.netflix.mediaclient.util.AppUtils
import com.netflix.mediaclient.util.ZenvaDexHelper
import com.netflix.mediaclient.util.DialogUtils
import com.netflix.mediaclient.util.GameUtils
import com.netflix.nfgsdk.R
import app.config5.ApiUrlBuilder
import app.config5.ProfileType as Environment
import app.agent.PlatformContextHolder
import app.tracking2.EventLogger
import app.tracking2.TrackingContext

/**
 * Wraps one view model and its host activity; context points to the same activity object and is
 * used where a Context is needed for toasts and resources.
 */
class MenuActionHandler(
    internal val viewModel: MenuSettingsViewModel,
    internal val activity: NetflixActivity
) {
    internal val context: NetflixActivity = activity
    private val errorReporter = TrackingContext(EventLogger())

    /**
     * Uses the fragment as the lifecycle owner of the observer, so events arrive only while that
     * fragment's lifecycle allows it. The when covers every event type imported here, and each
     * branch calls one handler.
     */
    internal fun observeMenuSettingsViewModelEvents(
        fragment: NetflixFragment,
        menuCL: MenuCL,
        showLoadingScreen: () -> Unit,
        hideLoadingScreen: () -> Unit
    ) {
        viewModel.navigateTo.observe(fragment) { event ->
            when (event) {
                is MenuSettingsViewModel.Event.ShowRefreshProfilesError -> {
                    // This is the only branch that calls hideLoadingScreen, which undoes the
                    // screen shown by an earlier Loading event once the error toast is up.
                    showRefreshProfilesError()
                    hideLoadingScreen()
                }

                // Close goes through closeMenu, which can open the profile selector before
                // finishing the activity.
                Close -> closeMenu()
                is ShowLogoutError -> showLogoutError(event)
                Loading -> showLoadingScreen()
                is OpenGameDetails -> openGameDetails(event)
                is OpenGameOrInPlayStore -> openPlayStore(event)
                OpenAchievements -> openAchievements(menuCL)
                OpenAccountSetting -> openAccountSetting(fragment)
                OpenCommunityGuidelines -> openCommunityGuidelines()
                OpenGameHandle -> openGameIdentity()
                OpenHelp -> openHelp()
                OpenProfileSelector -> openProfileSelector()
                SignOut -> openSignOut()
            }
        }
    }

    internal fun openAccountSetting(fragment: NetflixFragment) {
        // Observes aboutGame under the fragment's view lifecycle, and a new observer is added on
        // each call. Every value delivered starts a fresh auto-login token fetch and, on success,
        // opens the account web view.
        viewModel.aboutGame.observe(fragment.viewLifecycleOwner) { aboutGame ->
            val autoLaunchUrl = when (ApiUrlBuilder.getEnvironment(activity)) {
                Environment.THIRD,
                Environment.FOURTH -> accountUrlProd
                Environment.SECOND -> accountUrlTest
                else -> accountUrlDefault
            }
            val url = autoLaunchUrl + accountUrlSuffix
            // The token reaches startAccountWebView only through the success callback, together
            // with the URL and aboutGame captured here. A failed fetch shows a short toast, and no
            // screen opens.
            viewModel.fetchAutoLoginTokenAndOpenUrlInApp(
                openUrl = { token -> startAccountWebView(url, aboutGame, token) },
                onFailure = { showAutoLoginTokenFailure() }
            )
        }
    }

    private fun showAutoLoginTokenFailure() {
        Toast.makeText(
            context,
            R.string.inapp_webview_autologin_token_failure,
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Builds the final URL from the account URL, the token and aboutGame.esn as the device id,
     * then opens it with its own session key.
     */
    private fun startAccountWebView(
        autoLaunchUrl: String,
        aboutGame: MenuAboutGame,
        fullToken: String
    ) {
        AccountWebViewActivity.startActivity(
            activity,
            ZenvaDexHelper.buildUrl(
                url = autoLaunchUrl,
                token = fullToken,
                deviceID = aboutGame.esn,
                autoDevEnabled = true
            ),
            NetflixActivitySessionKeyGenerator.generate(accountWebViewSessionTag)
        )
    }

    /**
     * The app version name is null when PlatformContextHolder.context is null, and ucid is null
     * when there is no current profile. Both are passed through as they are.
     */
    internal fun openCommunityGuidelines() {
        ExternalLinkActivity.startActivity(
            activity,
            ZenvaDexHelper.buildUrl(
                url = communityGuidelinesUrl,
                appVersionName = PlatformContextHolder.context?.getAppVersionName(),
                appLocale = AppUtils.getLocale(activity)
            ),
            viewModel.currentProfile?.ucid,
            AppView.communityGuideline,
            NetflixActivitySessionKeyGenerator.generate(communityGuidelinesSessionTag)
        )
    }

    /**
     * Forwards the event's game id and shared metadata UUID to GameUtils, with this activity as
     * the host.
     */
    internal fun openGameDetails(event: OpenGameDetails) {
        GameUtils.openGameDetails(
            event.gameId,
            activity,
            event.sharedMetadataUUID
        )
    }

    /**
     * The flag is true when the profile is null, its handle is null or its handle is empty. For
     * example, a profile whose fullHandle is "" gives true.
     */
    internal fun openGameIdentity() {
        IdentityActivity.startIdentityCreationActivity(
            activity,
            viewModel.currentProfile?.fullHandle.isNullOrEmpty(),
            AppView.netflixGameMenu,
            NetflixActivitySessionKeyGenerator.generate(gameIdentitySessionTag)
        )
    }

    /**
     * Same URL building as openCommunityGuidelines, but with helpUrl, the help app view and its
     * own session tag. context and activity are the same object here.
     */
    internal fun openHelp() {
        ExternalLinkActivity.startActivity(
            activity,
            ZenvaDexHelper.buildUrl(
                url = helpUrl,
                appVersionName = PlatformContextHolder.context?.getAppVersionName(),
                appLocale = AppUtils.getLocale(context)
            ),
            viewModel.currentProfile?.ucid,
            AppView.help,
            NetflixActivitySessionKeyGenerator.generate(helpSessionTag)
        )
    }

    /**
     * Passes the package name, UUID and universal deeplink from the event to GameUtils, which
     * chooses between opening the game and the store listing.
     */
    internal fun openPlayStore(event: OpenGameOrInPlayStore) {
        GameUtils.openGameOrInPlayStore(
            activity,
            event.gamePackageName,
            event.sharedMetadataUUID,
            event.universalDeeplink
        )
    }

    internal fun openProfileSelector() {
        ProfilesGateActivity.startProfilesGatesActivityForResult(
            activity,
            netflixActivityId = NetflixActivitySessionKeyGenerator.generate(profileSelectorSessionTag)
        )
    }

    /**
     * The tap is logged through menuCL before the achievements screen starts, so the log entry
     * comes first.
     */
    internal fun openAchievements(menuCL: MenuCL) {
        menuCL.logAchievementsTapped()
        AchievementsActivity.startAchievementsActivity(
            activity,
            sessionKey = NetflixActivitySessionKeyGenerator.generate(achievementsSessionTag)
        )
    }

    /**
     * Cancel has a null listener and only dismisses the dialog. Only the confirm button calls
     * viewModel.logout.
     */
    internal fun openSignOut() {
        val dialog = AlertDialog.Builder(activity, R.style.CustomAlertDialogStyle)
            .setTitle(R.string.logout_confirmation_dialog_title)
            .setMessage(R.string.logout_confirmation_dialog_message)
            .setNegativeButton(R.string.label_cancel, null)
            .setPositiveButton(R.string.logout_confirmation_dialog_cta) { _, _ ->
                viewModel.logout()
            }
            .create()
        DialogUtils.showDialog(dialog)
    }

    /**
     * Logs the prefix plus the event message, shows a long toast, then reports an identity
     * ErrorOccurred. That report carries the status code name as details, its numeric value as a
     * string code, and the status message, or "" when it is null, as a one-element array.
     */
    internal fun showLogoutError(event: ShowLogoutError) {
        Log.debug(
            logTag,
            StringBuilder(logoutErrorLogPrefix).append(event.message).toString()
        )

        Toast.makeText(
            context,
            context.resources.getText(R.string.nflx_logout_error),
            Toast.LENGTH_LONG
        ).show()

        // Uses the same status object for all three values, so the code and its name always
        // describe the same status.
        val status = event.status
        val message = status.message.orEmpty()
        val code = status.getStatusCode().value.toString()
        val details = status.getStatusCode().name
        Logger.INSTANCE.logEvent(
            ErrorOccurred(
                null,
                ErrorType.identity,
                ErrorDetails(details, code, true, null, arrayOf(message)),
                NetflixPlatformProvider.gamePlaySessionId
            )
        )
    }

    /**
     * Finishes the activity even when checkForceHandleCreation returns true and has just opened
     * the profile selector.
     */
    internal fun closeMenu() {
        checkForceHandleCreation()
        activity.finish()
    }

    internal fun showRefreshProfilesError() {
        Log.debug(logTag, refreshProfilesErrorLogMessage)

        Toast.makeText(
            context,
            context.resources.getText(R.string.error_no_network_message),
            Toast.LENGTH_LONG
        ).show()

        // The code is the fixed string "-3", used both as the details name and as the code, under
        // ErrorType.network.
        val code = (-3).toString()
        Logger.INSTANCE.logEvent(
            ErrorOccurred(
                null,
                ErrorType.network,
                ErrorDetails(code, code, true, null, arrayOf(refreshProfilesErrorMessage)),
                NetflixPlatformProvider.gamePlaySessionId
            )
        )
    }

    /**
     * Returns true only when a current profile exists and UserProfileHelper.needsHandle says it
     * needs a handle; in that case the profile selector has been opened. A null profile returns
     * false and opens nothing.
     */
    internal fun checkForceHandleCreation(): Boolean {
        val profile = viewModel.currentProfile
        return if (profile != null && UserProfileHelper.needsHandle(profile)) {
            openProfileSelector()
            true
        } else {
            false
        }
    }

    /**
     * Each constant is produced once, when the class is initialized, by MenuCL.decodeString. They
     * serve as the log tag, the log messages, the URL pieces and the session tags used above.
     */
    companion object {
        private val logoutErrorLogPrefix = MenuCL.decodeString("")
        private val accountUrlSuffix = MenuCL.decodeString("")
        private val achievementsSessionTag = MenuCL.decodeString("")
        private val accountWebViewSessionTag = MenuCL.decodeString("")
        private val gameIdentitySessionTag = MenuCL.decodeString("")
        private val helpUrl = MenuCL.decodeString("")
        private val communityGuidelinesSessionTag = MenuCL.decodeString("")
        private val refreshProfilesErrorMessage = MenuCL.decodeString("")
        private val profileSelectorSessionTag = MenuCL.decodeString("")
        private val accountUrlTest = MenuCL.decodeString("")
        private val refreshProfilesErrorLogMessage = MenuCL.decodeString("")
        private val helpSessionTag = MenuCL.decodeString("")
        private val communityGuidelinesUrl = MenuCL.decodeString("")
        private val accountUrlDefault = MenuCL.decodeString("")
        private val logTag = MenuCL.decodeString("")
        private val accountUrlProd = MenuCL.decodeString("")
    }
}
