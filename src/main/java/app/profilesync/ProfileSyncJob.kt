/*
 * Fetches fresh handles for profiles that lack one, holding the manager's mutex so runs sharing
 * that manager never overlap. It counts non-kids profiles without a full handle, subtracts handles
 * already stored, caps the gap at PROFILE_LIMIT and makes that many fetches. It stores each handle
 * that comes back.
 */
package app.profilesync

import app.fetch.GraphQlResultFetcher
import app.profilesync.AutoHandleManager.Companion.storeHandle
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import java.util.UUID
import kotlinx.coroutines.sync.withLock

class ProfileSyncJob(
    private val manager: AutoHandleManager,
    private val userAgent: UserAgent,
    val profileGuid: String
) {
    suspend fun run() = manager.mutex.withLock {
        // When the user isn't logged in or the current profile isn't activated, allProfiles is
        // null and missingHandle becomes 0.
        val allProfiles =
            userAgent.takeIf { it.isUserLoggedIn && it.isCurrentProfileActivated }
                ?.allProfiles
        val missingHandle = allProfiles?.count {
            !it.isKidsProfile() && it.fullHandle == null
        } ?: 0
        val existingCount = manager.storedHandleCount()
        // Example: 3 missing and 0 stored give min(3, 2) = 2 fetches; 1 missing and 1 stored give
        // 0, which takeIf turns into null.
        var pFetchCount = (missingHandle - existingCount).coerceAtMost(PROFILE_LIMIT)
            .takeIf { it > 0 }

        // The FALLBACK_USER_ID guid still gets 2 fetches when no profile is missing a handle.
        if (profileGuid == FALLBACK_USER_ID && pFetchCount == null && missingHandle == 0) {
            pFetchCount = 2
        }

        Log.debug(
            LOG_TAG,
            "${LOG_TAG_PREFIX}$profileGuid${LOG_TAG_SEPARATOR_A}$missingHandle${LOG_TAG_SEPARATOR_B}$existingCount${LOG_TAG_SEPARATOR_C}$pFetchCount"
        )
        if (pFetchCount == null) return@withLock

        // Each fetch uses a new random request id, which is also the id reported to
        // logFetchResult; a null handle stores nothing and the loop goes on.
        repeat(pFetchCount) { i ->
            val reqId = UUID.randomUUID().toString()
            val result = GraphQlResultFetcher(
                userAgent, true, reqId
            ).fetchResult()
            Log.debug(LOG_TAG, "$LOG_RESULT_PREFIX$profileGuid${LOG_TAG_THIRD}$i${LOG_TAG_SECOND}$result")
            AutoHandleManager.logFetchResult(manager, result, true, reqId)
            result.handle?.let { manager.storeHandle(it) }
        }
    }

    companion object {
        private const val PROFILE_LIMIT = 2

        @JvmStatic
        private val LOG_TAG: String =
            ProfileSyncListener.decodeString("")

        @JvmStatic
        private val LOG_TAG_PREFIX: String =
            ProfileSyncListener.decodeString("")

        @JvmStatic
        private val LOG_TAG_SEPARATOR_A: String =
            ProfileSyncListener.decodeString("")

        @JvmStatic
        private val LOG_TAG_SEPARATOR_B: String =
            ProfileSyncListener.decodeString("")

        @JvmStatic
        private val LOG_TAG_SEPARATOR_C: String =
            ProfileSyncListener.decodeString("")

        @JvmStatic
        private val LOG_RESULT_PREFIX: String =
            ProfileSyncListener.decodeString("")

        @JvmStatic
        private val LOG_TAG_SECOND: String =
            ProfileSyncListener.decodeString("")

        @JvmStatic
        private val LOG_TAG_THIRD: String =
            ProfileSyncListener.decodeString("")

        @JvmStatic
        private val FALLBACK_USER_ID: String =
            ProfileSyncListener.decodeString("")
    }
}
