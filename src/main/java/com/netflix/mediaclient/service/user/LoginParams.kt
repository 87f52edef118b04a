/*
 * Holds the inputs of one login attempt: id and password, country codes, a Smart Lock flag and
 * reCAPTCHA results.
 */
package com.netflix.mediaclient.service.user

data class LoginParams constructor(
    val id: String,
    val password: String,
    val countryCode: String?,
    val countryIsoCode: String?,
    val isSmartLockLogin: Boolean,
    val recaptchaResponseTime: Int,
    val recaptchaResponseToken: String?,
    val recaptchaError: String?,
    val avatarDimensions: NoConnectionError?
)
