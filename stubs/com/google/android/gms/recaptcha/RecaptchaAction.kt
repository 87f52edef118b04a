// Stand-in for Google Play services reCAPTCHA's action (see Recaptcha.kt).
package com.google.android.gms.recaptcha

class RecaptchaAction(val action: String)
