package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.android.app.Status

/** Gets the outcome of a password sign-in. */
interface LoginWorkflowCallback {
    fun onLoginComplete(status: Status)
}
