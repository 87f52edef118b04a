/*
 * Builds a PlayerAccessInfo from a UserAgent, returning one only when the user is logged in and
 * has a current profile. The companion fills its log strings once at class load, and getAccessInfo
 * is the static entry point that forwards to the private builder.
 */
package app.login

import com.netflix.games.player.access.PlayerAccessInfo
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent

open class AccessInfoBuilder internal constructor() {

    /**
     * Logs the profile and user state first. It returns null unless the profile is non-null and
     * the state is LOGGED_IN, so a PROFILE_GATE state with a profile still yields null.
     */
    private fun buildAccessInfo(userAgent: UserAgent): PlayerAccessInfo? {
        val activeProfile = userAgent.currentProfile
        val stateMessage = StringBuilder()
            .append(profileLabel)
            .append(activeProfile)
            .append(stateSuffix)
            .append(userAgent.userState)
            .toString()
        Log.debug(logTag, stateMessage)
        var info: PlayerAccessInfo? = null
        if (activeProfile != null && userAgent.userState == UserAgent.UserState.LOGGED_IN) {
            // The access info is built from the profile's ucid alone.
            info = PlayerAccessInfo(activeProfile.ucid)
            Log.debugFormat(logTag, accessLogMessage, info)
        }
        return info
    }

    companion object {
        private lateinit var stateSuffix: String

        private lateinit var profileLabel: String

        private lateinit var accessLogMessage: String

        private lateinit var logTag: String

        /**
         * The seed on AccessStatusCallback is assigned before initStrings makes its decode calls.
         */
        init {
            AccessStatusCallback.seed = 6368
            initStrings(false)
        }

        @JvmStatic
        fun getAccessInfo(builder: AccessInfoBuilder, agent: UserAgent): PlayerAccessInfo? {
            return builder.buildAccessInfo(agent)
        }

        @JvmStatic
        fun initStrings(reinit: Boolean) {
            // With reinit true, the method calls itself with false and then runs the four
            // assignments again, so each field is assigned twice.
            if (reinit) {
                initStrings(false)
            }
            logTag = AccessStatusCallback.decode("")
            accessLogMessage = AccessStatusCallback.decode("")
            profileLabel = AccessStatusCallback.decode("")
            stateSuffix = AccessStatusCallback.decode("")
        }
    }
}
