package com.netflix.mediaclient.ui.impl

/** Logs CL events for and from the SDK UI. */
interface SdkUICL {
    fun logNetflixAccessButtonPresented()
    fun logNetflixAccessButtonSelected()
    fun logShowNetflixAccessButtonApi()
    fun logHideNetflixAccessButtonApi()
    fun logNetflixAccessButtonApiError(message: String, gamePlaySessionId: String?)
}
