/*
 * Builds a deep-link string from an incoming Intent and records it to the Logger, and assembles a
 * NetflixSdkState from the user agent's current profile and app language. logDeepLink starts from
 * the Intent's data URI and adds one source value: it takes it from the metadata returned by
 * com.netflix.mediaclient.util.valueOf.NetworkError when that passes the check, and otherwise from
 * the URI's query. appendSource does the appending. buildSdkState copies the current profile's ids
 * and token and gets a Locale from getLocale. getLocale splits the app language tag on hyphens and
 * adds a Hant or Hans suffix for two particular language values. The companion keeps no state, so
 * the methods can be called in any order.
 */
package com.netflix.nfgsdk.internal

import android.content.Intent
import android.net.Uri
import com.netflix.android.api.netflixsdk.Locale
import com.netflix.android.api.netflixsdk.NetflixProfile
import com.netflix.android.api.netflixsdk.NetflixSdkState
import com.netflix.cl.Logger
import com.netflix.cl.model.context.DeepLinkInput
import com.netflix.cl.model.context.DeepLinkSharedContext
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.ConnectivityUtils as addContext
import java.util.regex.Pattern
import unnamed._u6e8u6e6u6e4

internal class ParseError {
    companion object {
        @JvmStatic
        fun logDeepLink(intent: Intent?) {
            // A null Intent logs nothing at all, not even the shared context.
            if (intent == null) {
                return
            }
            val intentMetaData = com.netflix.mediaclient.util.valueOf.NetworkError(intent)
            val parseSourceParameters: List<String>?
            val data = intent.data
            // The builder starts with the full URI text, or is empty when there is no data, so the
            // source pair is always added after whatever URI text exists.
            var builder: StringBuilder
            if (data != null) {
                builder = StringBuilder(data.toString())
            } else {
                builder = StringBuilder()
            }
            // The metadata source wins, and the query parameter is read only when the metadata is
            // null or its ParseError value fails addContext.isNotEmpty.
            if (intentMetaData != null && addContext.isNotEmpty(intentMetaData.ParseError)) {
                appendSource(builder, data, intentMetaData.ParseError)
            } else {
                parseSourceParameters = parseSourceParameters(data)
                // Only the first value is used. For example, a URI ending in "source=a&source=b"
                // gets "source=a" appended.
                if (parseSourceParameters != null && parseSourceParameters.size > 0) {
                    appendSource(builder, data, parseSourceParameters[0])
                }
            }
            val uriStr = builder.toString()
            // DeepLinkInput is sent only when the built string passes the same check. The shared
            // context below is sent separately whenever metadata exists, even if no URI was
            // logged.
            if (addContext.isNotEmpty(uriStr)) {
                Log.warnFormat(_u6e8u6e6u6e4.`_۟ۦۥ`(8871), "deeplink logging %s", uriStr)
                Logger.INSTANCE.addContext(DeepLinkInput(false, uriStr, 1.0))
            }
            if (intentMetaData != null) {
                Logger.INSTANCE.addContext(DeepLinkSharedContext(intentMetaData.JSONException))
            }
        }

        private fun parseSourceParameters(data: Uri?): List<String>? {
            if (data == null) {
                return null
            }
            var params: List<String>? = null
            // Uri.getQueryParameters throws for non-hierarchical URIs. That error is logged and
            // null is returned, so logDeepLink then appends nothing.
            try {
                params = data.getQueryParameters("source")
            } catch (err: Throwable) {
                Log.errorThrowable(_u6e8u6e6u6e4.`_۟ۦۥ`(8871), _u6e8u6e6u6e4.`_۟ۦۥ`(8872), err)
            }
            return params
        }

        private fun appendSource(builder: StringBuilder, data: Uri?, source: String) {
            // A source that fails the check adds nothing to the builder. When data is null, no
            // separator is written, so an empty builder ends as just "source=abc".
            if (addContext.isNotEmpty(source)) {
                if (data != null) {
                    // The separator depends on addContext.isEmpty applied to the URI's query:
                    // "?" when it passes, "&" otherwise.
                    if (addContext.isEmpty(data.query)) {
                        builder.append("?")
                    } else {
                        builder.append("&")
                    }
                }

                builder.append("source=").append(source)
            }
        }

        @JvmStatic
        fun buildSdkState(
            userAgent: UserAgent,
            currentState: NetflixSdkState
        ): NetflixSdkState {
            // This stays null when the user agent has no current profile, and the returned state
            // then carries a null Netflix profile.
            var netflixProfile: NetflixProfile? = null
            val currentProfile = userAgent.currentProfile
            if (currentProfile != null) {
                // Logging is guarded by Log.isEnabled(), so the profile is only formatted when
                // that check is true.
                if (Log.isEnabled()) {
                    Log.warnFormat(
                        _u6e8u6e6u6e4.`_۟ۦۥ`(8864),
                        "Current user profile: %s",
                        currentProfile
                    )
                }
                val gamerProfileId = currentProfile.gamerProfileId
                val loggingId = currentProfile.loggingId
                val accessToken = currentProfile.gamerAccessToken
                val ucid = currentProfile.ucid
                val locale = this.getLocale(userAgent)
                netflixProfile =
                    NetflixProfile(gamerProfileId, loggingId, accessToken, ucid, locale)
                if (Log.isEnabled()) {
                    Log.warnFormat(
                        _u6e8u6e6u6e4.`_۟ۦۥ`(8864),
                        "Returned Netflix user profile: %s",
                        netflixProfile
                    )
                }
            }
            // The second constructor argument is taken from currentState.currentProfile, so the
            // previous state's profile is carried into the new state unchanged.
            return NetflixSdkState(netflixProfile, currentState.currentProfile)
        }

        private fun getLocale(userAgent: UserAgent): Locale {
            var language: String? = null
            var country: String? = null
            var variant: String? = null
            val langCountry = userAgent.currentAppLanguage
            if (Log.isEnabled()) {
                Log.warnFormat(_u6e8u6e6u6e4.`_۟ۦۥ`(8864), "getLocale:: langCountry: %s", langCountry)
            }

            if (langCountry != null) {
                // Splitting on "-" gives the parts. For example, "pt-BR" gives language "pt" and
                // country "BR", and a three-part tag also fills the variant. Four or more parts
                // match no branch, so all three stay null.
                val parts = Pattern.compile("-").split(langCountry)
                if (parts.size == 1) {
                    language = parts[0]
                } else if (parts.size == 2) {
                    language = parts[0]
                    country = parts[1]
                } else if (parts.size == 3) {
                    language = parts[0]
                    country = parts[1]
                    variant = parts[2]
                }
            }

            // Chinese languages get a script subtag: Hant for the listed countries, Hans otherwise
            if (language != null && (language.equals(_u6e8u6e6u6e4.`_۟ۦۥ`(8865), ignoreCase = true) ||
                language.equals(_u6e8u6e6u6e4.`_۟ۦۥ`(8866), ignoreCase = true))
            ) {
                // The country is uppercased with the default locale before the comparison, so
                // lowercase input still matches the listed values. A null country stays null and
                // falls to the else branch.
                country = country?.uppercase(java.util.Locale.getDefault())
                when (country) {
                    _u6e8u6e6u6e4.`_۟ۦۥ`(7619), _u6e8u6e6u6e4.`_۟ۦۥ`(8867), _u6e8u6e6u6e4.`_۟ۦۥ`(8868), _u6e8u6e6u6e4.`_۟ۦۥ`(2533), _u6e8u6e6u6e4.`_۟ۦۥ`(
                        8869
                    ), _u6e8u6e6u6e4.`_۟ۦۥ`(7629), _u6e8u6e6u6e4.`_۟ۦۥ`(8870), _u6e8u6e6u6e4.`_۟ۦۥ`(7630) -> {
                        // The suffix goes onto the language, not the country. For example, a
                        // language "ab" with a listed country becomes "ab-Hant", while the country
                        // value itself is kept.
                        language = language + "-Hant"
                        if (Log.isEnabled()) {
                            Log.debug(
                                _u6e8u6e6u6e4.`_۟ۦۥ`(8864),
                                "getLocale:: adding: Hant"
                            )
                        }
                    }
                    else -> {
                        language = language + "-Hans"
                        if (Log.isEnabled()) {
                            Log.debug(
                                _u6e8u6e6u6e4.`_۟ۦۥ`(8864),
                                "getLocale:: adding: Hans"
                            )
                        }
                    }
                }
            }
            // This is the SDK's netflixsdk Locale, not java.util.Locale, and any of its three
            // fields may be null.
            return Locale(language, country, variant)
        }
    }
}
