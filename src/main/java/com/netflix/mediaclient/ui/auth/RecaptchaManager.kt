/*
 * Wraps one activity's reCAPTCHA flow. A readiness check treats any non-negative status code as
 * ready. Each call to getRecaptcha starts a fresh request handler, and that handler's outcome
 * arrives later through the callback interface as a RecaptchaResponse.
 */
package com.netflix.mediaclient.ui.auth

import androidx.activity.ComponentActivity
import com.netflix.mediaclient.android.app.Status

class RecaptchaManager(val activity: ComponentActivity) {

    fun canDoRecaptcha(): Boolean {
        // Delegates to the handler's static check, which returns a negative code for an outdated
        // or unavailable Play services package or a finishing activity.
        return RecaptchaRequestHandler.canDoRecaptcha(activity).value >= 0
    }

    fun getRecaptcha(callback: RecaptchaResponseCallback) {
        // A new handler per request keeps each request's callback, timer and handle apart.
        RecaptchaRequestHandler(activity, callback).execute()
    }

    /**
     * The handler sets token and leaves error null on success; on failure error holds the numeric
     * status code as text, and responseTime is -1 where no timing was taken.
     */
    data class RecaptchaResponse(
        val token: String?,
        val error: String?,
        val responseTime: Int,
        val status: Status
    ) {
        companion object {
            private val toStringPrefix = SdkAuthViewModelFactory.decode("")
            private val errorLabel = SdkAuthViewModelFactory.decode("")
            private val responseTimeLabel = SdkAuthViewModelFactory.decode("")
            private val statusLabel = SdkAuthViewModelFactory.decode("")
        }

        override fun toString(): String {
            return "$toStringPrefix$token$errorLabel$error$responseTimeLabel$responseTime$statusLabel$status)"
        }
    }

    interface RecaptchaResponseCallback {
        fun onRecaptchaResponse(result: RecaptchaResponse)
    }
}
