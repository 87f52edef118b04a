package com.netflix.mediaclient.util

import android.webkit.WebSettings

/** Settings shared by the SDK's web views: the pages they open run scripts and keep DOM storage. */
object WebViewUtils {
    @JvmStatic
    fun setProperties(settings: WebSettings) {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }
}
