/*
 * Runs a single reCAPTCHA request for an activity and reports its outcome to a callback at most
 * once. execute checks Play services readiness and asks the user agent for the login
 * configuration. onLoginConfigData takes the site key and timeout from that configuration, arms a
 * main-thread timeout, then initializes the reCAPTCHA client and executes an action. Every path
 * ends in onRecaptchaResult or reportError; both cancel the timer, clear pendingCaller and post
 * the response to the main handler. The lifecycle observer registered in init closes any open
 * handle when the activity is destroyed.
 */
package com.netflix.mediaclient.ui.auth

import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.recaptcha.Recaptcha
import com.google.android.gms.recaptcha.RecaptchaAction
import com.google.android.gms.recaptcha.RecaptchaHandle
import com.google.android.gms.recaptcha.RecaptchaResultData
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.ThreadUtils
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import app.lifecycle.StatusErrorWithMessage
import app.lifecycle.ErrorCodes2
import unnamed.StringTable

/**
 * Handles the recaptcha request.
 */
class RecaptchaRequestHandler(
    val activity: ComponentActivity,
    var caller: RecaptchaManager.RecaptchaResponseCallback
) : LifecycleObserver {
    /**
     * Set only once client init succeeds, so onDestroy has something to close only after that
     * point.
     */
    private var recaptchaHandle: RecaptchaHandle? = null

    companion object {
        /**
         * Compared with the Play services package's long version code: 20200524 is rejected as too
         * old, while 20200525 passes.
         */
        const val MIN_RECAPTCHA_V3_VERSION = 20200525

        private val gmsPackageName = SdkAuthViewModelFactory.decode("")
        private val logPrefix = SdkAuthViewModelFactory.decode("")
        private val logSuffix = SdkAuthViewModelFactory.decode("")

        val TAG = SdkAuthViewModelFactory.decode("")

        /**
         * Returns the first failing check in order: activity alive, package installed, version,
         * then availability. The let is inline, so each return leaves canDoRecaptcha itself; it is
         * logPrefix, used only in the debug log.
         */
        fun canDoRecaptcha(activity: Activity): StatusCode {
            return logPrefix.let {
                if (!activity.isFinishing &&
                    !activity.isDestroyed
                ) {
                    try {
                        // A missing package can surface either as a null result or as
                        // NameNotFoundException, and both map to RECAPTCHA_GMS_NOT_INSTALLED.
                        val pkgInfo = activity.packageManager?.getPackageInfo(gmsPackageName, 0)
                            ?: return StatusCode.RECAPTCHA_GMS_NOT_INSTALLED

                        Log.d(TAG, "$it${PackageInfoCompat.getLongVersionCode(pkgInfo)}$logSuffix")
                        if (PackageInfoCompat.getLongVersionCode(pkgInfo) < MIN_RECAPTCHA_V3_VERSION) {
                            return StatusCode.RECAPTCHA_GMS_VERSION_TOO_OLD
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                        return StatusCode.RECAPTCHA_GMS_NOT_INSTALLED
                    }

                    // Only SUCCESS and SERVICE_UPDATING get their own codes; any other
                    // availability result falls through to RECAPTCHA_GMS_UNAVAILABLE.
                    when (GoogleApiAvailability.getInstance()
                        .isGooglePlayServicesAvailable(activity))
                    {
                        ConnectionResult.SUCCESS -> return StatusCode.OK
                        ConnectionResult.SERVICE_UPDATING -> return StatusCode.RECAPTCHA_GMS_UPDATING
                    }

                    return StatusCode.RECAPTCHA_GMS_UNAVAILABLE
                }

                return StatusCode.RECAPTCHA_ACTIVITY_GONE
            }
        }
    }

    init {
        // Registering here lets onDestroy run when the activity is destroyed.
        activity.lifecycle.addObserver(this)
    }

    inner class TimeoutRunnable(val timeout: Int) : Runnable {
        /**
         * Reports RECAPTCHA_TIMEOUT with the configured timeout as the time. Because reportError
         * clears pendingCaller, a token that arrives after this point is logged but never
         * delivered.
         */
        override fun run() {
            reportError(
                StatusErrorWithMessage(StatusCode.RECAPTCHA_TIMEOUT),
                timeout
            )
        }
    }

    private var timeoutRunnable: TimeoutRunnable? = null
    /**
     * Holds the callback until the first outcome; once it is null, later outcomes only log.
     */
    private var pendingCaller: RecaptchaManager.RecaptchaResponseCallback? = caller

    private fun onRecaptchaResult(startTime: Long, data: RecaptchaResultData) {
        // Cancelling the pending timeout stops it from reporting an error after a successful
        // result.
        timeoutRunnable?.also { ThreadUtils.mainHandler.removeCallbacks(it) }

        // Measured from just before client init, so the time covers both init and execute.
        val time = (System.currentTimeMillis() - startTime).toInt()
        val recaptchaResponse = RecaptchaManager.RecaptchaResponse(
            data.tokenResult,
            null,
            time,
            ErrorCodes2.OK
        )
        Log.d(TAG, "${SdkAuthViewModelFactory.decode("")}$pendingCaller $recaptchaResponse")

        val caller = pendingCaller

        // make sure caller is only ever invoked once
        pendingCaller = null
        // The callback is captured before the field is cleared and then invoked on the main
        // handler.
        ThreadUtils.mainHandler.post { caller?.onRecaptchaResponse(recaptchaResponse) }
    }

    /**
     * Shared failure path. Callers pass -1 as timeMs when no elapsed time is measured.
     */
    private fun reportError(status: Status, timeMs: Int) {
        timeoutRunnable?.also { ThreadUtils.mainHandler.removeCallbacks(it) }

        val recaptchaResponse = RecaptchaManager.RecaptchaResponse(
            null,
            status.getStatusCode().value.toString(),
            timeMs,
            status
        )
        Log.d(
            TAG,
            "${SdkAuthViewModelFactory.decode("")}$pendingCaller $recaptchaResponse"
        )

        // The error event is logged on every call, even when the caller was already cleared by an
        // earlier outcome.
        Logger.logEvent(
            ErrorOccurred(
                null,
                ErrorType.identity,
                ErrorDetails(
                    status.getStatusCode().value.toString(),
                    status.getStatusCode().name,
                    null,
                    null,
                    null
                ),
                NetflixPlatformProvider.gamePlaySessionId
            )
        )

        val caller = pendingCaller

        // make sure caller is only ever invoked once
        pendingCaller = null
        ThreadUtils.mainHandler.post { caller?.onRecaptchaResponse(recaptchaResponse) }
    }

    private fun onLoginConfigData(data: NgpLoginConfigurationQuery.Data) {
        // make sure the activity is still alive
        if (!activity.isFinishing && !activity.isDestroyed) {
            val recaptchaConfig = data.ngpLoginConfiguration?.recaptchaConfiguration
            val siteKey = recaptchaConfig?.siteKey
            val startTime = System.currentTimeMillis()
            // Clamps the timeout to the range 1000–3000 ms, using 3000 when there is no config.
            // For example, 500 becomes 1000, 5000 becomes 3000 and 2000 stays 2000.
            val timeoutMs = when {
                recaptchaConfig == null -> 3000 // default value
                recaptchaConfig.timeoutMs < 1000 -> 1000 // min value is 1 second
                recaptchaConfig.timeoutMs > 3000 -> 3000 // max value is 3 seconds
                else -> recaptchaConfig.timeoutMs
            }

            if (siteKey == null) {
                // With no site key the client is never called.
                reportError(StatusErrorWithMessage(StatusCode.RECAPTCHA_NO_SITE_KEY), -1)
            } else {
                // initialize timeout processing
                timeoutRunnable = TimeoutRunnable(timeoutMs).also {
                    // The timer starts before init, so the timeout covers init and execute
                    // together.
                    ThreadUtils.mainHandler.postDelayed(it, timeoutMs.toLong())
                }

                // fire off recaptcha
                Log.d(TAG, SdkAuthViewModelFactory.decode("") + siteKey)
                // Execute is chained inside init's success listener, so it only runs once a handle
                // exists.
                Recaptcha.getClient(activity).init(siteKey)
                    .addOnSuccessListener { handle ->
                        recaptchaHandle = handle
                        Log.d(TAG, SdkAuthViewModelFactory.decode(""))
                        Recaptcha.getClient(activity).execute(
                            handle,
                            RecaptchaAction(SdkAuthViewModelFactory.decode(""))
                        )
                            .addOnSuccessListener { data ->
                                Log.d(TAG, SdkAuthViewModelFactory.decode(""))
                                // Any pending timeout is cancelled inside onRecaptchaResult.
                                onRecaptchaResult(startTime, data)
                            }
                            .addOnFailureListener { error ->
                                reportError(
                                    StatusErrorWithMessage(StatusCode.RECAPTCHA_EXECUTE_FAILED),
                                    (System.currentTimeMillis() - startTime).toInt() // use elapsed time on Exceptions
                                )
                            }
                    }
                    .addOnFailureListener {
                        // An init failure is reported with time -1, not with the elapsed time.
                        reportError(StatusErrorWithMessage(StatusCode.RECAPTCHA_INIT_FAILED), -1)
                    }
            }
        } else {
            // A finished or destroyed activity ends the request without fetching a token.
            reportError(StatusErrorWithMessage(StatusCode.RECAPTCHA_ACTIVITY_GONE), -1)
        }
    }

    /**
     * Entry point; call it once per handler. Each failing step reports through reportError and
     * returns, so the callback still receives a response.
     */
    fun execute() {
        canDoRecaptcha(activity).also {
            Log.d(
                TAG,
                "${SdkAuthViewModelFactory.decode("")}$it"
            )
            // A negative code value counts as failure, matching RecaptchaManager.canDoRecaptcha.
            if (it.value < 0) {
                reportError(StatusErrorWithMessage(it), -1)
                return
            }
        }

        val platform = NetflixPlatformProvider.netflixPlatform
        // A missing platform or agent manager yields null here as well, which is then reported as
        // USER_AGENT_NOT_AVAILABLE.
        val userAgent =
            platform?.agentManager?.findAgent(UserAgent::class.java) as UserAgent?

        if (userAgent == null) {
            reportError(StatusErrorWithMessage(StatusCode.USER_AGENT_NOT_AVAILABLE), -1)
            return
        }

        // The result comes back later through one of the two callback methods.
        userAgent.getNgpLoginConfiguration(object : UserAgent.NgpLoginConfigCallback {
            override fun onLoginConfigFail(res: Status) {
                // Passes the config failure status through unchanged, with no timing.
                reportError(res, -1)
            }

            override fun onLoginConfigSuccess(response: NgpLoginConfigurationQuery.Data) {
                onLoginConfigData(response)
            }
        })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        Log.d(
            TAG,
            "${SdkAuthViewModelFactory.decode(StringTable.lookup(7808))}$recaptchaHandle"
        )
        // If init never succeeded there is no handle, and nothing is closed.
        recaptchaHandle?.also { Recaptcha.getClient(activity).close(it) }
    }
}
