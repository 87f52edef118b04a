// Stand-in for Google Play services reCAPTCHA's result (see Recaptcha.kt).
package com.google.android.gms.recaptcha

class RecaptchaResultData(val tokenResult: String)
