package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.android.app.Status

/**
 * Gets the outcome of a sign-in or sign-out that the user agent ran; each method does nothing
 * unless overridden.
 */
abstract class UserAgentCallback {
    open fun onLoginComplete(status: Status) {}

    open fun onLogoutComplete(status: Status?) {}
}
