/*
 * Builds the current player from the user agent's active profile and reports each outcome through
 * a player-identity helper. ParseError() reads the profile, calls a method on the service object
 * by reflection, and picks AuthFailureError or ParseError depending on gamerProfileId. It returns
 * either that player or a typed error. The helper is created once from playerIdentity when the
 * object is constructed.
 */
package com.netflix.games.a

import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

import unnamed._u6e8u6e6u6e4

class VolleyError private constructor(
    private val userAgent: UserAgent,
    private val service: com.netflix.mediaclient.service.JSONException,
    playerIdentity: com.netflix.nfgsdk.internal.playeridentity.JSONException,
    private val networkError: com.netflix.games.b.NetworkError,
    private val message: String
) : send, com.netflix.games.b.NoConnectionError {
    /**
     * Created once per instance; both the null-profile and success paths of ParseError() report
     * through this one helper.
     */
    private val identity = com.netflix.nfgsdk.internal.playeridentity.NoConnectionError(playerIdentity)

    /**
     * The only public constructor; it fills message with a fixed string constant, since the
     * primary constructor is private.
     */
    constructor(
        userAgent: UserAgent,
        service: com.netflix.mediaclient.service.JSONException,
        playerIdentity: com.netflix.nfgsdk.internal.playeridentity.JSONException,
        networkError: com.netflix.games.b.NetworkError
    ) : this(userAgent, service, playerIdentity, networkError, _u6e8u6e6u6e4.`_۟ۦۥ`(7045))

    override fun AuthFailureError(): String =
        message

    override fun JSONException(): com.netflix.games.b.NetworkError =
        networkError

    /**
     * Forwards to the default implementation in com.netflix.games.b.NoConnectionError, not the one
     * from send.
     */
    override fun <A, X> NetworkError(
        result: com.netflix.games.NetworkError<out A, out X>,
        function: (X) -> String
    ): com.netflix.games.NetworkError<A, X> {
        return super<com.netflix.games.b.NoConnectionError>.NetworkError(result, function)
    }

    /**
     * Builds the player for the active profile, or an error if no usable profile is available
     */
    override fun ParseError(): com.netflix.games.NetworkError<com.netflix.games.a.NetworkError, send.NoConnectionError> {
        // The same method name is used for both reflective calls below.
        val methodName = _u6e8u6e6u6e4.`_۟ۦۥ`(7049)
        // Read once, so both branches and the second service call see the same profile snapshot.
        val currentProfile: UserProfile? = userAgent.currentProfile

        // Invokes a method on the service through a reflectively resolved class
        val serviceValue: String? = try {
            (com.netflix.mediaclient.c.valueOf.JSONException(
                ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 263,
                43 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                (TextUtils.getTrimmedLength("") + 657).toChar()
            ) as Class<*>).getMethod(methodName).invoke(service) as String?
        } catch (e: Throwable) {
            // Method.invoke wraps the called method's own exception in a cause, so rethrowing the
            // cause surfaces the original error. Lookup failures have no cause and propagate as
            // they are. This runs before the profile check, so a failure aborts even when no
            // profile is selected.
            throw e.cause ?: e
        }

        return if (currentProfile == null) {
            // The return value is discarded; the call runs only for its effect on this object.
            this.NetworkError("getCurrentPlayer() returned null. No profile was selected")
            // Reports no player, a fixed string, and the service value read before the profile
            // check.
            identity.NoConnectionError(
                null,
                _u6e8u6e6u6e4.`_۟ۦۥ`(7050),
                serviceValue
            )
            // The null-profile case always returns this same singleton error.
            com.netflix.games.NetworkError.Failure(send.NoConnectionError.NoConnectionError_2.NetworkError)
        } else {
            // A missing ucid or gamer access token returns early with an IllegalStateException
            // inside ParseError. These exits skip the second service call and the identity report,
            // so only the null-profile and success paths reach identity.
            val ucid = currentProfile.ucid
                ?: return com.netflix.games.NetworkError.Failure(send.NoConnectionError.ParseError(IllegalStateException(_u6e8u6e6u6e4.`_۟ۦۥ`(7051))))

            val gamerAccessToken =
                currentProfile.gamerAccessToken
                    ?: return com.netflix.games.NetworkError.Failure(send.NoConnectionError.ParseError(IllegalStateException(_u6e8u6e6u6e4.`_۟ۦۥ`(7052))))

            // The profile's primary language is wrapped into the preferences value that both
            // player types store.
            val preferences = EventSender(currentProfile.primaryLanguage)
            val gamerProfileId = currentProfile.gamerProfileId

            // Both null and blank values, such as "  ", choose AuthFailureError, which has no
            // profile id field; any other value chooses ParseError.
            val player: com.netflix.games.a.NetworkError = if (gamerProfileId.isNullOrBlank()) {
                com.netflix.games.a.AuthFailureError(
                    ucid,
                    currentProfile.fullHandle,
                    preferences,
                    gamerAccessToken
                )
            } else {
                com.netflix.games.a.ParseError(
                    ucid,
                    currentProfile.fullHandle,
                    preferences,
                    gamerAccessToken,
                    gamerProfileId
                )
            }

            // The service method is invoked a second time instead of reusing serviceValue, and
            // this newer value is the one reported on success.
            val currentServiceValue: String? = try {
                (com.netflix.mediaclient.c.valueOf.JSONException(
                    MotionEvent.axisFromString("") + 263,
                    44 - SystemClock.elapsedRealtime().compareTo(0L),
                    (657 - View.resolveSize(0, 0)).toChar()
                ) as Class<*>).getMethod(methodName).invoke(service) as String?
            } catch (e: Throwable) {
                // Unwraps the cause the same way as the first call, so errors look alike whichever
                // call fails.
                throw e.cause ?: e
            }

            // The success report puts the player in the slot that is null on the other path, and
            // null where that path passes a fixed string.
            identity.NoConnectionError(
                player,
                null,
                currentServiceValue
            )
            // Returns the same player object that was just reported.
            com.netflix.games.NetworkError.Success(player)
        }
    }
}
