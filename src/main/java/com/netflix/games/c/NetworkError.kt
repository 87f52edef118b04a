/*
 * Builds a set of lazily created services from one application context, all sharing one platform
 * instance and one com.netflix.games.JSONException object. The platform is created from
 * platformCtx on first access. parseError, gamesException and achievements each read platform when
 * first built, so the first call to any accessor may also create the platform. Each lazy value is
 * created at most once, and the four accessor methods then return that same instance.
 */
package com.netflix.games.c

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.MotionEvent

import com.netflix.games.a.values
import com.netflix.games.achievements.Achievements
import com.netflix.games.achievements.AuthFailureError
import com.netflix.games.d.ParseError
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.msl.client.valueOf
import com.netflix.nfgsdk.internal.GameAppContext

import unnamed._u6e8u6e6u6e4

class NetworkError constructor(context: Context) {
    /**
     * Holding the application context rather than the passed one keeps the services from retaining
     * an Activity-level context.
     */
    private val applicationContext = context.applicationContext

    /**
     * The same instance is handed to parseError, gamesException and achievements.
     */
    private val jsonException = com.netflix.games.JSONException()

    private val valueOfInstance = valueOf()

    private val platformCtx = GameAppContext.JSONException(applicationContext)

    /**
     * Kotlin's default lazy mode synchronizes the first read, so concurrent callers get one
     * platform.
     */
    private val platform by lazy {
        NetflixPlatformProvider.createNetflixPlatform(platformCtx)
    }

    private val parseError by lazy {
        val p = platform.getAgentManager()
        com.netflix.games.d.JSONException.NetworkError.ParseError(
            applicationContext, jsonException, p
        )
    }

    private val gamesException by lazy {
        val p = platform.getAgentManager()
        // A null lookup throws IllegalArgumentException, so the first findAgent() call fails
        // outright instead of returning a partly built object.
        val userAgent = (p.findAgent(UserAgent::class.java)
            ?: throw IllegalArgumentException(_u6e8u6e6u6e4.`_۟ۦۥ`(7061).toString())) as UserAgent
        // The agent class is resolved at runtime through an obfuscated lookup
        @Suppress("UNCHECKED_CAST")
        val versionName = (p.findAgent(
            com.netflix.mediaclient.c.valueOf.JSONException(262 - Color.argb(0, 0, 0, 0),
                TextUtils.getCapsMode("", 0, 0) + 43, (MotionEvent.axisFromString("") + 658).toChar()
            ) as Class<com.netflix.mediaclient.service.JSONException>
        ) ?: throw IllegalArgumentException(_u6e8u6e6u6e4.`_۟ۦۥ`(7061).toString())) as com.netflix.mediaclient.service.JSONException
        // Both looked-up objects are combined here with the shared valueOfInstance and
        // jsonException.
        values.NoConnectionError.`AuthFailureError$22a3eeaf`(userAgent,
            versionName, valueOfInstance, jsonException)
    }

    private val achievements by lazy {
        AuthFailureError.JSONException.NoConnectionError(
            applicationContext,
            platform,
            jsonException)
    }

    /**
     * These accessors do no work of their own; the first call to each triggers the matching lazy
     * construction.
     */
    fun AuthFailureError(): ParseError = parseError

    fun JSONException(): Achievements = achievements

    fun NetworkError(): com.netflix.games.a.JSONException = gamesException

    fun ParseError(): NetflixPlatform = platform
}
