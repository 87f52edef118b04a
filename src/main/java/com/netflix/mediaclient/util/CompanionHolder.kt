package com.netflix.mediaclient.util

import android.content.Context

/** Headers that every request to the service carries. */
object CompanionHolder {
    /** Puts the app's language under [name] when it is known. */
    @JvmStatic
    fun addCommonParams(context: Context?, headers: MutableMap<String, String>, name: String, language: String?) {
        if (!ConnectivityUtils.isEmpty(language)) {
            headers[name] = language!!
        }
    }

    /**
     * The app and device headers of a plain HTTPS request (app and SDK version, API level, form factor,
     * memory level). They are added by service.msg.RevokePushConsentResponse.addDeviceHeaders, which does
     * not build; none is added here.
     */
    @JvmStatic
    fun addDefaultHeaders(context: Context?, headers: MutableMap<String, String>) {
    }

    @JvmStatic
    fun addLanguageHeader(context: Context?, headers: MutableMap<String, String>, name: String, language: String?) {
        addCommonParams(context, headers, name, language)
    }
}
