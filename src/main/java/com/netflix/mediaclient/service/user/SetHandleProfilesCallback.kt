package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.android.app.Status
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import profile.ProfileList

/** Resumes a new handle's set once the profile list has been refreshed, whatever the outcome. */
internal class SetHandleProfilesCallback(
    private val continuation: Continuation<Unit>,
) : RefreshAccountWorkflow.RefreshAccountCallback {
    override fun onRefreshed(accountData: ProfileList?, status: Status) {
        continuation.resume(Unit)
    }
}
