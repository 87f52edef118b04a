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

    @JvmStatic
    fun addLanguageHeader(context: Context?, headers: MutableMap<String, String>, name: String, language: String?) {
        addCommonParams(context, headers, name, language)
    }
}
