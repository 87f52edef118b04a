// Stand-in for Google Play services reCAPTCHA's client (see Recaptcha.kt): each task fails.
package com.google.android.gms.recaptcha

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class RecaptchaClient(private val context: Context) {
    fun init(siteKey: String): Task<RecaptchaHandle> = unavailable()

    fun execute(handle: RecaptchaHandle, action: RecaptchaAction): Task<RecaptchaResultData> = unavailable()

    fun close(handle: RecaptchaHandle): Task<Boolean> = unavailable()

    private fun <T> unavailable(): Task<T> =
        Tasks.forException(UnsupportedOperationException("reCAPTCHA is not available"))
}
