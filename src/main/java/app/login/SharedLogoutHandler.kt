/*
 * Picks the next login step for a PlatformClientBase run, based on the UserAgent state. The
 * options are the SSO flow, an NGP access logout, a shared logout, or the profile gate. execute
 * dispatches on the state ordinal. Branches 1 and 2 first clear a stored session flag on the
 * GamePlayerSession and log out if that flag was set. Otherwise they fall through to
 * logoutWithCheck or checkProfileGate. Every path ends in a LoginResult, and the logoutWithCheck
 * path may suspend until a session callback resumes it.
 */
package app.login

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.CompanionHolder as NetworkManager
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.util.AppPreferences
import com.netflix.nfgsdk.internal.GameAppContext
import app.auth.ClientLogAgent
import app.auth.GamePlayerSession
import app.gamesdk.PlatformClientBase
import app.lifecycle.ErrorCodes2
import kotlin.coroutines.suspendCoroutine
import unnamed.StringTable
import login.LoginStep
import login.LoginResult

class SharedLogoutHandler(
    context: Context,
    appContext: GameAppContext,
    base: NetflixPlatform,
    userAgent: UserAgent,
    dataStore: NetworkManager,
    logAgent: ClientLogAgent
) : PlatformClientBase(context, appContext, base, userAgent, dataStore, logAgent) {

    // Requests a shared logout if one is pending, else waits for the session callback.
    suspend fun logoutWithCheck(reason: String): LoginResult {
        Log.verbose(AccessStatusCallback.decode(""), AccessStatusCallback.decode("") + reason)
        if (!userAgent.performSharedLogoutCheck()) {
            // The coroutine stays suspended until AccessStatusCallback resumes the continuation.
            // This relies on dataStore being a GamePlayerSession; otherwise the cast throws
            // ClassCastException.
            return suspendCoroutine { continuation ->
                (dataStore as GamePlayerSession)
                    .onSessionReady(AccessStatusCallback(this@SharedLogoutHandler, reason, continuation))
            }
        }
        userAgent.requestSharedLogout()
        return LoginResult(LoginStep.LOGGED_OUT, ErrorCodes2.NONE, AccessStatusCallback.decode(""))
    }

    override suspend fun execute(): LoginResult {
        Log.debug(AccessStatusCallback.decode(""), AccessStatusCallback.decode("") + userAgent.userState)
        val userState = userAgent.userState
        // The match is on ordinal, so each branch depends on the declaration order of
        // UserAgent.UserState. Any ordinal above 2 throws NoWhenBranchMatchedException.
        when (userState.ordinal) {
            0 -> {
                Log.debug(AccessStatusCallback.decode(""), AccessStatusCallback.decode(""))
                // Ordinal 0 hands control to the SSO flow and returns whatever that flow returns.
                return userAgent.startSsoFlow()
            }
            1 -> {
                val sessionState = (dataStore as GamePlayerSession).sessionState
                if (sessionState != null) {
                    val authSession = sessionState
                    // The flag is cleared both in memory and in preferences, and the preferences
                    // are flushed before the logout request. Once cleared, a later execute in the
                    // same state skips this block and takes the fallback path.
                    if (authSession.hasSession) {
                        authSession.hasSession = false
                        AppPreferences.putBoolean(authSession.context, AccessStatusCallback.decode(""), false)
                        AppPreferences.flush(authSession.context)
                        Log.debug(AccessStatusCallback.decode(""), AccessStatusCallback.decode(""))
                        userAgent.requestNgpAccessLogout(UserAgent.LogoutReason.NGP_ACCESS, null)
                        return LoginResult(LoginStep.LOGGED_OUT, ErrorCodes2.NONE, AccessStatusCallback.decode(""))
                    }
                }
                Log.debug(AccessStatusCallback.decode(""), AccessStatusCallback.decode(""))
                // This line is reached when there is no session state or its flag is already
                // clear. The reason passed to logoutWithCheck comes from the string table.
                return logoutWithCheck(AccessStatusCallback.decode(StringTable.lookup(8012)))
            }
            2 -> {
                val sessionState = (dataStore as GamePlayerSession).sessionState
                if (sessionState != null) {
                    val authSession = sessionState
                    if (authSession.hasSession) {
                        authSession.hasSession = false
                        AppPreferences.putBoolean(authSession.context, AccessStatusCallback.decode(""), false)
                        AppPreferences.flush(authSession.context)
                        Log.debug(AccessStatusCallback.decode(""), AccessStatusCallback.decode(""))
                        userAgent.requestNgpAccessLogout(UserAgent.LogoutReason.NGP_ACCESS, null)
                        return LoginResult(LoginStep.LOGGED_OUT, ErrorCodes2.NONE, AccessStatusCallback.decode(""))
                    }
                }
                // This is the same flag clearing as in ordinal 1, but the fallback here is the
                // profile gate check rather than a logout that may wait.
                return checkProfileGate()
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Logs the shared-logout check result. True requests a shared logout and reports LOGGED_OUT.
     * False reports PROFILE_GATE with reason currentProfileIncomplete and a null message.
     */
    suspend fun checkProfileGate(): LoginResult {
        val shouldLogout = userAgent.performSharedLogoutCheck()
        Log.info(AccessStatusCallback.decode(""), AccessStatusCallback.decode("") + shouldLogout)
        return if (shouldLogout) {
            userAgent.requestSharedLogout()
            LoginResult(LoginStep.LOGGED_OUT, ErrorCodes2.NONE, AccessStatusCallback.decode(""))
        } else {
            Log.info(AccessStatusCallback.decode(""), AccessStatusCallback.decode(""))
            LoginResult(LoginStep.PROFILE_GATE, ErrorCodes2.NONE, null, ProfileGateReason.currentProfileIncomplete)
        }
    }
}
