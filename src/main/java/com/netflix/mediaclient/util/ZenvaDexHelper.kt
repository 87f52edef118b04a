package com.netflix.mediaclient.util

import android.net.Uri
import java.util.Locale

/**
 * Builds the address of a page that the SDK's web views open: the page's url with the sign-in
 * token, the device id, the app version and the app's language added as query parameters when given.
 */
object ZenvaDexHelper {
    private val tokenParam = decode("")
    private val deviceIdParam = decode("")
    private val autoDevParam = decode("")
    private val appVersionParam = decode("")
    private val localeParam = decode("")

    @JvmStatic
    fun buildUrl(
        url: String,
        token: String? = null,
        deviceID: String? = null,
        autoDevEnabled: Boolean = false,
        appVersionName: String? = null,
        appLocale: Locale? = null,
    ): String {
        val builder = Uri.parse(url).buildUpon()
        token?.let { builder.appendQueryParameter(tokenParam, it) }
        deviceID?.let { builder.appendQueryParameter(deviceIdParam, it) }
        if (autoDevEnabled) builder.appendQueryParameter(autoDevParam, autoDevEnabled.toString())
        appVersionName?.let { builder.appendQueryParameter(appVersionParam, it) }
        appLocale?.let { builder.appendQueryParameter(localeParam, it.toLanguageTag()) }
        return builder.build().toString()
    }

    @JvmStatic
    fun decode(s: String): String = s
}
