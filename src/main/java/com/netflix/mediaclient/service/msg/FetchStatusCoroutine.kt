/*
 * Holds three string fields for the status flow, each filled through
 * FetchSessionCoroutine.decodeString when the object initializes. SessionStatusManager reads
 * logTag and statusPrefix when it logs a failed request.
 */
package com.netflix.mediaclient.service.msg

internal object FetchStatusCoroutine {

    fun initStrings(init: Boolean) {
        if (init) {
            initStrings(init = false)
        }
        illegalStateMessage = FetchSessionCoroutine.decodeString(
            value = ""
        )
        logTag = FetchSessionCoroutine.decodeString(value = "")
        statusPrefix = FetchSessionCoroutine.decodeString(value = "")
    }

    var illegalStateMessage = ""
    var logTag = ""
    var statusPrefix = ""

    init {
        initStrings(init = false)
    }

}
