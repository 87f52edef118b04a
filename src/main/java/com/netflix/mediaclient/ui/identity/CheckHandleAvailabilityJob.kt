/*
 * Runs one availability check through the given checker, logs the handle together with the result,
 * and then resumes the suspended caller's continuation with that same result.
 */
package com.netflix.mediaclient.ui.identity

import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import fetch.HandleAvailabilityChecker
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class CheckHandleAvailabilityJob(
  private val checker: HandleAvailabilityChecker,
  private val handle: String,
  private val continuation: Continuation<CheckHandleAvailabilityRequest.Result>
) {
  suspend fun execute() {
    val result = checker.check()
    Log.debug(
      IdentityViewModel.kCd(""),
      "${IdentityViewModel.kCd("")}$handle${IdentityViewModel.kCd("")}$result")
    continuation.resume(result)
  }
}
