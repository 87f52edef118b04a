package com.netflix.mediaclient.service.msg

import app.lifecycle.ErrorInfo

/**
 * Told whether the push-consent registration of [GamePlaySessionManager] went through.
 */
interface GamePlaySessionCallback {
    fun onSuccess()

    fun onError(errorInfo: ErrorInfo)
}
