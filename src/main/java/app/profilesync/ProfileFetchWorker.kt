/*
 * Follows the same flow as ProfileFetchJob, but keeps userId private: it fetches one result, logs
 * it, passes it to AutoHandleManager.logFetchResult with false, and resumes the continuation with
 * it.
 */
package app.profilesync

import app.fetch.GraphQlResultFetcher
import app.fetch.SetHandleResult
import com.netflix.mediaclient.Log
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ProfileFetchWorker(
    private val request: GraphQlResultFetcher,
    private val manager: AutoHandleManager,
    private val userId: String,
    private val continuation: Continuation<SetHandleResult>
) {
    suspend operator fun invoke() {
        // If fetchResult throws, the logging, reporting and resume below are not reached, and the
        // exception leaves invoke.
        val result = request.fetchResult()
        Log.debug(
            LOG_TAG,
            "$RESPONSE_PREFIX$result"
        )
        AutoHandleManager.logFetchResult(manager, result, false, userId)
        continuation.resume(result)
    }

    companion object {
        @JvmStatic
        private val LOG_TAG: String =
            ProfileSyncListener.decodeString("")

        @JvmStatic
        private val RESPONSE_PREFIX: String =
            ProfileSyncListener.decodeString("")
    }
}
