// Stand-in for Google Play services reCAPTCHA (com.google.android.gms:play-services-recaptcha), which is not
// served here. No reCAPTCHA service runs: every call fails, so the SDK reports its reCAPTCHA error codes.
package com.google.android.gms.recaptcha

import android.app.Activity
import android.content.Context

object Recaptcha {
    @JvmStatic
    fun getClient(activity: Activity): RecaptchaClient = RecaptchaClient(activity)

    @JvmStatic
    fun getClient(context: Context): RecaptchaClient = RecaptchaClient(context)
}
