package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.android.app.Status

/**
 * Gets the outcome of a sign-in, a sign-out or a profile change that the user agent ran; each
 * method does nothing unless overridden.
 */
abstract class UserAgentCallback {
    open fun onLoginComplete(status: Status, userId: String?, username: String?) {}

    open fun onLogoutComplete(status: Status, userId: String?) {}

    open fun onProfileChangeComplete(status: Status, profileId: String?, profileName: String?, profileDetailsUrl: String?) {}
}
