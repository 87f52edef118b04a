/*
 * Carries out the sign-in check for the NoConnectionError base by branching on the user agent's
 * userState. A user who is not signed in is sent into the SSO login flow. A signed-in user is
 * either force-logged-out or goes through a shared-logout check first. When that check declines to
 * log out, fully signed-in users get an access check, and the nested JSONException class turns its
 * result into a StatusCode for the caller's callback. Users who must pick a profile are sent to
 * the profile gate instead. ResourceLocationType is a separate NetflixSdkComponents holder: it
 * creates one valueOf from the context and lazily caches each component it returns. The callback
 * is invoked only on the access-check path.
 */
package com.netflix.nfgsdk.internal

import android.content.Context
import com.netflix.android.api.zenvadex.ZenvaDex
import com.netflix.android.api.common.NetflixSdkComponents
import com.netflix.android.api.events.NetflixSdkEventHandler
import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.android.api.msg.NetflixMessaging
import com.netflix.android.api.netflixsdk.NetflixSdk
import com.netflix.android.api.player.NetflixPlayerIdentity
import com.netflix.android.api.stats.Stats
import com.netflix.games.achievements.Achievements
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.api.ProfileGateReason
import unnamed._u6e8u6e6u6e4

/**
 * [NoConnectionError] implementation that checks the user's sign-in state.
 */
internal class Request(
    context: Context,
    gameAppContext: GameAppContext, platform: NetflixPlatform,
    agent: UserAgent,
    authManager: com.netflix.nfgsdk.internal.i.NetworkError
) : NoConnectionError(context, gameAppContext, platform, agent, authManager) {

    /**
     * Passes the result of the NGP access check on to the auth callback.
     */
    internal class JSONException internal constructor(
        private val checkAuthCallback: NoConnectionError.NetworkError,
        private val reason: String
    ) :
        com.netflix.nfgsdk.internal.i.NoConnectionError {

        /**
         * On the error path the status's code is passed on unchanged, together with the reason
         * given at construction.
         */
        override fun ParseError(status: Status) {
            Log.debug(
                _u6e8u6e6u6e4.`_۟ۦۥ`(8882),
                "checkNgpAccess: onGameCheckAccessError " + status.statusCode
            )
            val statusCode: StatusCode = status.statusCode
            checkAuthCallback.onCheckUserAuth(statusCode, reason)
        }

        /**
         * The code is worked out in layers: first the response status's code, then a fallback,
         * then an override from access-denied info, then an override from limit info. When both
         * kinds of info are present, the limit info decides the final code.
         */
        override fun ParseError(response: com.netflix.mediaclient.service.webclient.model.leafs.game.NoConnectionError?) {
            var statusCode: StatusCode? = null
            val status: Status? = response?.JSONException()
            if (status != null) {
                statusCode = status.statusCode
            }
            // A null response, a missing status, or a status with no code all end here with
            // StatusCode.AuthFailureError.
            if (statusCode == null) {
                statusCode = StatusCode.AuthFailureError
            }
            val accessDeniedInfo = response?.NoConnectionError()
            // The two values from the access-denied info are turned into a StatusCode by the
            // helper's NetworkError factory, replacing any earlier code.
            if (accessDeniedInfo != null) {
                statusCode =
                    com.netflix.mediaclient.service.user.b.Request.AuthFailureError.NetworkError(
                        accessDeniedInfo.AuthFailureError(),
                        accessDeniedInfo.JSONException()
                    )
                        .JSONException()
            }

            val limitInfo = response?.NetworkError()
            // This runs after the access-denied step, so a limit-info code always takes
            // precedence.
            if (limitInfo != null) {
                statusCode = com.netflix.mediaclient.service.user.b.Request.AuthFailureError.AuthFailureError(
                    limitInfo.ParseError(),
                    limitInfo.NoConnectionError()
                )
                    .JSONException()
            }
            Log.debug(
                _u6e8u6e6u6e4.`_۟ۦۥ`(8882),
                "checkNgpAccess: onGameCheckAccessSuccess $statusCode"
            )
            // The callback is called exactly once per response, even for a null response, which
            // reports AuthFailureError.
            checkAuthCallback.onCheckUserAuth(statusCode, reason)
        }
    }

    /**
     * See [NetflixSdkComponents]
     *
     * @param context the app's Android Context
     */
    internal class ResourceLocationType(context: Context?) : NetflixSdkComponents {
        /**
         * The first null check skips the lock once the value is set. The second check, inside the
         * lock, stops two threads from both creating the component.
         */
        override fun getAchievements(): Achievements? {
            if (achievements == null) {
                synchronized(this) {
                    if (achievements == null) {
                        // Creation happens only while the field is null. If the sdk returns null,
                        // the field stays null and the next call tries again, as with each getter
                        // below.
                        achievements = sdk.ServerError()
                    }
                }
            }
            return achievements
        }

        override fun getZenvaDex(): ZenvaDex? {
            if (zenvaDex == null) {
                synchronized(this) {
                    if (zenvaDex == null) {
                        zenvaDex = sdk.ParseError()
                    }
                }
            }
            return zenvaDex
        }

        override fun getLeaderboards(): Leaderboards? {
            if (leaderboards == null) {
                synchronized(this) {
                    if (leaderboards == null) {
                        leaderboards = sdk.AuthFailureError()
                    }
                }
            }
            return leaderboards
        }

        override fun getNetflixMessaging(): NetflixMessaging? {
            if (netflixMessaging == null) {
                synchronized(this) {
                    if (netflixMessaging == null) {
                        netflixMessaging = sdk.JSONException()
                    }
                }
            }
            return netflixMessaging
        }

        override fun getNetflixPlayerIdentity(): NetflixPlayerIdentity? {
            if (netflixPlayerIdentity == null) {
                synchronized(this) {
                    if (netflixPlayerIdentity == null) {
                        netflixPlayerIdentity = sdk.values()
                    }
                }
            }
            return netflixPlayerIdentity
        }

        /**
         * The sdk is created in init, so it needs no lazy check or lock.
         */
        override fun getNetflixSdk(): NetflixSdk {
            return sdk
        }

        override fun getStats(): Stats? {
            if (stats == null) {
                synchronized(this) {
                    if (stats == null) {
                        stats = sdk.Request()
                    }
                }
            }
            return stats
        }

        /**
         * The handler, which may be null, is passed straight to sdk.ParseError and is not stored
         * here.
         */
        override fun registerEventReceiver(eventHandler: NetflixSdkEventHandler?) {
            Log.info(
                _u6e8u6e6u6e4.`_۟ۦۥ`(8887),
                _u6e8u6e6u6e4.`_۟ۦۥ`(8888)
            )
            sdk.ParseError(eventHandler)
        }

        /**
         * NetflixSdk instance.
         */
        private val sdk: valueOf

        /**
         * Cached achievements component instance.
         */
        @Volatile private var achievements: Achievements? = null

        /**
         * Cached leaderboards component instance.
         */
        @Volatile private var leaderboards: Leaderboards? = null

        /**
         * Cached zenvaDex component instance.
         */
        @Volatile private var zenvaDex: ZenvaDex? = null

        /**
         * Cached stats component instance.
         */
        @Volatile private var stats: Stats? = null

        /**
         * Cached netflixMessaging component instance.
         */
        @Volatile private var netflixMessaging: NetflixMessaging? = null

        /**
         * Cached netflixPlayerIdentity component instance.
         */
        @Volatile private var netflixPlayerIdentity: NetflixPlayerIdentity? = null

        /**
         * @param context the app's Android Context
         */
        init {
            // A null context throws before the sdk is built, so no instance ever exists without an
            // sdk.
            if (context == null) {
                throw RuntimeException("applicationContext can't be null")
            }
            Log.info(_u6e8u6e6u6e4.`_۟ۦۥ`(8887), _u6e8u6e6u6e4.`_۟ۦۥ`(8886))
            // Every component getter gets its result from this single valueOf, which is built from
            // the GameAppContext derived from the context.
            sdk = valueOf(GameAppContext.JSONException(context))
            Log.info(_u6e8u6e6u6e4.`_۟ۦۥ`(8887), "NetflixSdkComponents sdk created.")
        }
    }

    /**
     * checkUserAuth Logic
     *
     * @param callback The callback function that will be called when CheckUserAuth is completed.
     */
    override fun NoConnectionError(callback: NoConnectionError.NetworkError) {
        // The current userState is logged before branching so the path taken can be traced.
        Log.debug(
            _u6e8u6e6u6e4.`_۟ۦۥ`(8882),
            StringBuilder(_u6e8u6e6u6e4.`_۟ۦۥ`(8883)).append(this.JSONException().userState).toString()
        )

        // Any state other than the three handled ones does nothing, and the callback is not
        // invoked.
        when (this.JSONException().userState) {
            UserAgent.UserState.NoConnectionError -> {
                Log.debug(
                    _u6e8u6e6u6e4.`_۟ۦۥ`(8882),
                    "checkUserAuth NotSignedIn. Start login flow..."
                )
                // The login flow is started through the UserAgent looked up from the service
                // chain. The callback is not called on this path.
                (this.NetworkError().NoConnectionError().findAgent(UserAgent::class.java) as UserAgent).startSsoFlow()
            }

            UserAgent.UserState.JSONException -> {
                // When this check is true, the user is logged out with reason AuthFailureError and
                // no completion callback, so the caller's callback is never called.
                if (this.NoConnectionError().`Request$ResourceLocationType`()) {
                    Log.debug(_u6e8u6e6u6e4.`_۟ۦۥ`(8882), "force logout performed on SignedIn")
                    this.JSONException().requestNgpAccessLogout(UserAgent.LogoutReason.AuthFailureError, null)
                } else {
                    Log.debug(_u6e8u6e6u6e4.`_۟ۦۥ`(8882), _u6e8u6e6u6e4.`_۟ۦۥ`(8884))
                    val reason = _u6e8u6e6u6e4.`_۟ۦۥ`(8885)
                    // The lambda hands the check's boolean, this request, the caller's callback
                    // and the reason to the companion helper, which decides between shared logout
                    // and the access check.
                    this.JSONException().performSharedLogoutCheck { shouldLogout -> checkSharedLogoutAndNgpAccess(this, callback, reason, shouldLogout) }
                }
            }
            UserAgent.UserState.ParseError -> {
                // The force-logout test is the same as for fully signed-in users, but the
                // non-forced path leads to the profile gate rather than the access check.
                if (this.NoConnectionError().`Request$ResourceLocationType`()) {
                    Log.debug(
                        _u6e8u6e6u6e4.`_۟ۦۥ`(8882),
                        "force logout performed on SignedInForceSelectProfile"
                    )
                    this.JSONException().requestNgpAccessLogout(UserAgent.LogoutReason.AuthFailureError, null)
                } else {
                    this.JSONException().performSharedLogoutCheck { shouldLogout -> checkSharedLogoutNoProfile(this, shouldLogout)}
                }
            }
            else -> {}
        }
    }

    /**
     * The helpers are in the companion and take the Request explicitly, so the lambdas pass it in
     * with "this".
     */
    companion object {
        private fun checkSharedLogoutAndNgpAccess(request: Request,
                                                  callback: NoConnectionError.NetworkError,
                                                  reason: String,
                                                  shouldLogout: Boolean) {
            Log.info(_u6e8u6e6u6e4.`_۟ۦۥ`(8882), "checkSharedLogoutAndNgpAccess shouldLogout=$shouldLogout")
            // When a shared logout is requested, it is started and the method returns at once, so
            // the access check and the callback are skipped.
            if (shouldLogout) {
                request.JSONException().requestSharedLogout()
                return
            }
            // The caller's callback and the reason are wrapped so that the access check's result
            // comes back through JSONException's two ParseError overloads.
            val accessCallback: JSONException = Request.JSONException(callback, reason)
            request.NoConnectionError().AuthFailureError(accessCallback)
        }

        private fun checkSharedLogoutNoProfile(request: Request,
                                               shouldLogout: Boolean) {
            Log.info(_u6e8u6e6u6e4.`_۟ۦۥ`(8882), "checkSharedLogoutNoProfile shouldLogout=$shouldLogout")
            // As in the signed-in helper, a requested shared logout ends the flow before the
            // profile gate.
            if (shouldLogout) {
                request.JSONException().requestSharedLogout()
                return
            }
            Log.info(
                _u6e8u6e6u6e4.`_۟ۦۥ`(8882),
                "checkUserAuth SignedInForceSelectProfile, start profile gate"
            )
            // The profile gate is opened with reason currentProfileIncomplete through the
            // UserAgent found from the request's service chain.
            (request.NetworkError()
                .NoConnectionError()
                .findAgent(UserAgent::class.java) as UserAgent)
                .clientContext
                .values()
                .showProfileGate(ProfileGateReason.currentProfileIncomplete)
        }
    }
}
