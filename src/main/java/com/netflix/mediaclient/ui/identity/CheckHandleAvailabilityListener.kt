package com.netflix.mediaclient.ui.identity

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import app.profilesync.HandleResultCode
import fetch.HandleAvailabilityChecker
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Runs the handle availability check once the user agent is ready. */
internal class CheckHandleAvailabilityListener(
    private val handle: String,
    private val repository: IdentityRepositoryImpl,
    private val continuation: Continuation<CheckHandleAvailabilityRequest.Result>
) : AgentReadyListener<UserAgent> {
    override fun onReady(agent: UserAgent) {
        CoroutineScope(Dispatchers.IO).launch(LoggingExceptionHandler(CoroutineExceptionHandler.Key)) {
            CheckHandleAvailabilityJob(HandleAvailabilityChecker(agent, handle), handle, continuation).execute()
        }
    }

    override fun onFailed() {
        Log.error(IdentityViewModel.kCd(""), IdentityViewModel.kCd(""))
        continuation.resume(CheckHandleAvailabilityRequest.Result(HandleResultCode.FAILED, null))
    }
}
