package com.netflix.mediaclient.service.msg

import app.lifecycle.ErrorInfo

/**
 * Told whether the push-consent revocation of [SessionStatusManager] went through.
 */
interface SessionStatusCallback {
    fun onSuccess()

    fun onError(errorInfo: ErrorInfo)
}
