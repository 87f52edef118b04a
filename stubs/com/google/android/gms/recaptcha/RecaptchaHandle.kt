// Stand-in for Google Play services reCAPTCHA's handle (see Recaptcha.kt).
package com.google.android.gms.recaptcha

class RecaptchaHandle(val siteKey: String)
