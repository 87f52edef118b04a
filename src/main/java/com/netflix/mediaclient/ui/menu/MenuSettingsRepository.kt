/*
 * Supplies the game menu with platform data (app versions, an auto-login token, the profile list,
 * the Esn) and performs profile refresh, selection and logout. Each platform-backed call registers
 * an AgentReadyListener with NetflixPlatformProvider for the agent it needs and reports back only
 * from that listener's callbacks. Most calls answer through the caller's lambda, with AGENT_FAILED
 * when the agent cannot be obtained, while createAutoLoginToken suspends until its listener
 * resumes it. The profile last seen by getProfilesList is kept in currentProfile until clear
 * resets it.
 */
package com.netflix.mediaclient.ui.menu

import android.content.Context
import app.token.TokenStatus
import app.lifecycle.ErrorCodes2 as ErrorCodes
import app.logging.BaseLogger
import app.token.StatusToken
import app.token.TokenFetcher
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.AppUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class MenuSettingsRepository : MenuRepository {

    /**
     * Set from the GameUserManager whenever getProfilesList's listener becomes ready, even if the
     * profile list is null; exposed to Java as a plain field.
     */
    @JvmField
    var currentProfile: UserProfile? = null

    // A new handler is created on every access.
    private val exceptionHandler: CoroutineExceptionHandler
        get() = ExceptionLoggingHandler(CoroutineExceptionHandler.Key)

    /**
     * Only forgets the remembered profile; listeners already registered are not cancelled.
     */
    override fun clear() {
        currentProfile = null
    }

    /**
     * Falls back to a constant from MenuCL.decode when AppUtils returns no version, so the result
     * is never null.
     */
    override fun getGameAppVersion(context: Context): String {
        return AppUtils.getAppVersion(context) ?: MenuCL.decode("")
    }

    override fun getGameAppBuildVersion(context: Context): String {
        return AppUtils.getAppBuildVersion(context)
    }

    /**
     * Returns a constant rather than querying any agent.
     */
    override fun getNgpUserVersion(): String {
        return MenuCL.decode("")
    }

    override suspend fun createAutoLoginToken(): StatusToken {
        // suspendCoroutine parks the caller until one of the listener callbacks below resumes the
        // continuation.
        return suspendCoroutine { continuation ->
            NetflixPlatformProvider.registerAgentReadyListener(UserAgent::class.java, object : AgentReadyListener<UserAgent> {
                private val tokenLogTag: String = MenuCL.decode("")
                private val tokenLogPrefix: String = MenuCL.decode("")
                private val failureLogMessage: String = MenuCL.decode("")

                override fun onReady(agent: UserAgent) {
                    val tokenFetcher = TokenFetcher(agent)
                    // A new IO scope is made per ready callback, so the fetch runs off the
                    // callback thread in a scope the repository never cancels.
                    val scope = CoroutineScope(Dispatchers.IO)
                    // An exception thrown inside this coroutine goes to exceptionHandler, which
                    // logs it.
                    scope.launch(exceptionHandler) {
                        val token = tokenFetcher.fetchToken()
                        Log.debug(tokenLogTag, tokenLogPrefix + token)
                        // Hands the fetched token back to the suspended caller of
                        // createAutoLoginToken.
                        continuation.resume(token)
                    }
                }

                override fun onFailed() {
                    Log.error(MenuSettingsRepository.logTag, failureLogMessage)
                    // Failure is returned as a value rather than thrown: status FAILURE with a
                    // null token.
                    continuation.resume(StatusToken(TokenStatus.FAILURE, null))
                }
            })
        }
    }

    /**
     * Calls onResponse with status, profiles and current profile once GameUserManager is ready;
     * the status is OK even when the manager has no profile list.
     */
    override fun getProfilesList(onResponse: (Status, List<UserProfile>, UserProfile?) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(GameUserManager::class.java, object : AgentReadyListener<GameUserManager> {
            private val logTag: String = MenuCL.decode("")
            private val failureLogMessage: String = MenuCL.decode("")

            override fun onReady(agent: GameUserManager) {
                // toList copies the manager's collection into a new list; the result is null when
                // allProfiles is null.
                val userProfiles = agent.allProfiles?.toList()
                // Stored before the branch, so currentProfile is refreshed on both outcomes.
                currentProfile = agent.currentProfile
                if (userProfiles != null) {
                    onResponse(ErrorCodes.OK, userProfiles, agent.currentProfile)
                } else {
                    // A null profile list becomes an empty list with OK status, paired with the
                    // value just stored in currentProfile.
                    onResponse(ErrorCodes.OK, listOf(), currentProfile)
                }
            }

            override fun onFailed() {
                Log.error(logTag, failureLogMessage)
                // An unavailable agent gives AGENT_FAILED, an empty list and no profile;
                // currentProfile keeps its previous value.
                onResponse(ErrorCodes.AGENT_FAILED, listOf(), null)
            }
        })
    }

    /**
     * What is sent to onResponse, and when, is decided by EsnListener, which receives the
     * callback.
     */
    override fun getEsn(onResponse: (String) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(DeviceAuthAgent::class.java, EsnListener(
            onResponse
        )
        )
    }

    /**
     * Two stages: wait for GameUserManager, then ask it to refresh; GameUserRefreshListener passes
     * the final status to onResponse.
     */
    override fun refreshProfiles(onResponse: (Status) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(GameUserManager::class.java, object : AgentReadyListener<GameUserManager> {
            private val logTag: String = MenuCL.decode("")
            private val failureLogMessage: String = MenuCL.decode("")

            override fun onReady(agent: GameUserManager) {
                agent.refreshProfiles(GameUserRefreshListener(
                    onResponse
                )
                )
            }

            override fun onFailed() {
                Log.error(logTag, failureLogMessage)
                onResponse(ErrorCodes.AGENT_FAILED)
            }
        })
    }

    /**
     * profileGuid and pin are forwarded unchanged; SelectProfileListener receives both the
     * callback and the agent itself.
     */
    override fun selectProfile(profileGuid: String?, pin: String, onResponse: (Status, UserProfile?) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(GameUserManager::class.java, object : AgentReadyListener<GameUserManager> {
            private val failureLogMessage: String = MenuCL.decode("")
            private val logTag: String = MenuCL.decode("")

            override fun onReady(agent: GameUserManager) {
                agent.selectProfile(
                    profileGuid, pin, SelectProfileListener(
                        onResponse,
                        agent
                    )
                )
            }

            override fun onFailed() {
                Log.error(logTag, failureLogMessage)
                onResponse(ErrorCodes.AGENT_FAILED, null)
            }
        })
    }

    /**
     * The String passed to onResponse comes from GameUserLogoutListener when the agent is ready
     * and is null when it fails.
     */
    override fun logout(onResponse: (Status, String?) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(GameUserManager::class.java, object : AgentReadyListener<GameUserManager> {
            private val failureLogMessage: String = MenuCL.decode("")
            private val logTag: String = MenuCL.decode("")

            override fun onReady(agent: GameUserManager) {
                agent.logout(GameUserLogoutListener(onResponse))
            }

            override fun onFailed() {
                Log.error(logTag, failureLogMessage)
                onResponse(ErrorCodes.AGENT_FAILED, null)
            }
        })
    }

    /**
     * The companion is also a BaseLogger; MenuSettingsRepository.logTag in createAutoLoginToken
     * resolves through it.
     */
    companion object : BaseLogger(MenuCL.decode("")) {
        const val TAG = ""
    }
}
