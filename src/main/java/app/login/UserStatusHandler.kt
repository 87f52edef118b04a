/*
 * Handles UserAgent status events for a PlayerAccessManager. It keeps the owner's accessState, the
 * crash reporter's game id and the Netflix menus in step with login, logout and profile changes.
 * When a profile becomes ready, a coroutine on the owner's scope checks access under the lock and
 * then notifies the game on Dispatchers.Main. On logout, the state is updated at once and only the
 * game notification is launched on Dispatchers.Main. Each companion decodes its strings at class
 * load, after setting AccessStatusCallback.seed.
 */
package app.login

import app.config.BacktraceReporter
import app.config.BreadcrumbsFactory
import app.lifecycle.ErrorCodes2
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import login.LoginStep
import login.LoginResult

class UserStatusHandler(private val owner: PlayerAccessManager) : UserStatusListener {

    /**
     * Runs after a profile becomes usable. It calls checkAccessLocked with profileKey and logs,
     * and only then posts the game notification.
     */
    private class ProfileReadyCoroutine(private val owner: PlayerAccessManager) {

        suspend fun run() {
            owner.checkAccessLocked(profileKey)
            Log.info(logTag, readyLogMessage)
            // The notification is launched, not awaited, so run can return before
            // notifyGameUserStatus executes.
            owner.launch(Dispatchers.Main) { owner.notifyGameUserStatus() }
        }

        internal companion object {
            internal lateinit var readyLogMessage: String

            internal lateinit var profileKey: String

            private lateinit var illegalStateMessage: String

            private lateinit var logTag: String

            init {
                AccessStatusCallback.seed = 6368
                initStrings(false)
            }

            @JvmStatic
            fun initStrings(reinit: Boolean) {
                if (reinit) {
                    initStrings(false)
                }
                logTag = AccessStatusCallback.decode("")
                profileKey = AccessStatusCallback.decode("")
                illegalStateMessage = AccessStatusCallback.decode("")
                readyLogMessage = AccessStatusCallback.decode("")
            }
        }
    }

    override fun onCurrentProfileReadyToUse() {
        Log.debug(logTag, profileReadyMessage)
        // The coroutine is launched on the owner's scope, so this callback returns at once and the
        // access check runs afterwards.
        owner.launch { ProfileReadyCoroutine(owner).run() }
    }

    override fun onLogin() {
        (BreadcrumbsFactory.getInstance() as BacktraceReporter).setGameId(owner.userAgent.currentPlayerId)
        // Maps the user state to a step: LOGGED_IN becomes SIGNED_IN, PROFILE_GATE stays
        // PROFILE_GATE, and any other state becomes LOGGED_OUT. The message and gate reason are
        // null, and unlike onLogout no game notification is sent.
        owner.accessState = LoginResult(
            when (owner.userAgent.userState) {
                UserAgent.UserState.LOGGED_IN -> LoginStep.SIGNED_IN
                UserAgent.UserState.PROFILE_GATE -> LoginStep.PROFILE_GATE
                else -> LoginStep.LOGGED_OUT
            },
            ErrorCodes2.NONE,
            null,
            null
        )
    }

    override fun onLogout(logoutReason: UserAgent.LogoutReason) {
        (BreadcrumbsFactory.getInstance() as BacktraceReporter).setGameId(owner.userAgent.currentPlayerId)
        // Any Throwable from clearing the menus is logged and swallowed. Even on failure, the
        // state is still set to LOGGED_OUT and the game is still notified.
        try {
            owner.appContext.netflixMenu.clearAllNetflixMenus()
        } catch (e: Throwable) {
            Log.logExceptionFormat(logTag, e, logoutErrorMessage)
        }
        // The logout reason's text becomes the result message, and the step is always LOGGED_OUT.
        owner.accessState = LoginResult(LoginStep.LOGGED_OUT, ErrorCodes2.NONE, logoutReason.reasonText(), null)
        Log.info(logTag, logoutPrefix + reasonPrefix + logoutReason)
        owner.launch(Dispatchers.Main) { owner.notifyGameUserStatus() }
    }

    override fun onProfileChange(success: Boolean) {
        // A failed profile change leaves both the game id and the menus untouched.
        if (success) {
            (BreadcrumbsFactory.getInstance() as BacktraceReporter).setGameId(owner.userAgent.currentPlayerId)
            try {
                owner.appContext.netflixMenu.resetAllNetflixMenus()
            } catch (e: Throwable) {
                Log.logExceptionFormat(logTag, e, profileChangeMessage)
            }
        }
    }

    companion object {
        lateinit var logoutReasonName: String
        lateinit var profileNameMessage: String
        lateinit var profileChangeMessage: String
        lateinit var logoutPrefix: String
        lateinit var logTag: String
        lateinit var logoutErrorMessage: String
        lateinit var reasonPrefix: String
        lateinit var profileReadyMessage: String

        init {
            AccessStatusCallback.seed = 6368
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(reinit: Boolean) {
            // With reinit true, the eight assignments run twice.
            if (reinit) initStrings(false)
            profileNameMessage = AccessStatusCallback.decode("")
            logoutReasonName = AccessStatusCallback.decode("")
            logoutPrefix = AccessStatusCallback.decode("")
            logTag = AccessStatusCallback.decode("")
            profileChangeMessage = AccessStatusCallback.decode("")
            logoutErrorMessage = AccessStatusCallback.decode("")
            reasonPrefix = AccessStatusCallback.decode("")
            profileReadyMessage = AccessStatusCallback.decode("")
        }
    }
}
