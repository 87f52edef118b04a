/*
 * Runs a cloud save read for a ZenvaDexManager2 inside a coroutine. It logs the profile, slot key
 * and session id, deletes the profile's stored slots, then branches on network availability. When
 * online, it syncs the slot key through SlotSynchronizer and then calls syncWithCloud. Any
 * exception there is mapped to a status, reported, and turned into a result with no slots. When
 * offline, it resolves the state from stored slots with Offline as the fetched status and deletes
 * slots again afterwards.
 */
package zenvadex

import app.zenvadex.ZenvaDexLogger
import com.netflix.mediaclient.Log
import kotlinx.coroutines.CoroutineScope
import app.alrenex.SlotPair
import app.sync2.ZenvaDexResult
import app.sync2.SyncStatus

/**
 * Suspend body that runs a cloud save sync for [ZenvaDexManager2] and returns the
 * resolved result. Failures of the remote sync are reported and turned into a result
 * carrying the matching status.
 */
internal class ZenvaDexSyncLambda(
    private val manager: ZenvaDexManager2
) {
    suspend operator fun invoke(scope: CoroutineScope): ZenvaDexResult {
        val logLine = "${manager.profileGuid}$separator${manager.slotKey}$separator${manager.sessionId}"
        Log.debug(logTag, logLine)
        ZenvaDexHelperHolder.helper.deleteSlots(manager.profileGuid, manager.storage)
        return if (!ZenvaDexHelperHolder.helper.isNetworkUnavailable(manager.context)) {
            try {
                // The synchronizer must finish before syncWithCloud; a failure in either skips the
                // rest and lands in the catch.
                SlotSynchronizer(manager.profileGuid, manager.userAgent, manager.context, manager.storage, manager.telemetry)
                    .syncSlotByKey(manager.slotKey)
                manager.syncWithCloud()
            } catch (e: Exception) {
                val status = ZenvaDexHelperHolder.helper.statusFromException(e)
                ZenvaDexHelperHolder.helper.reportError(
                    e.message,
                    status,
                    (manager.telemetry as ZenvaDexLogger).sessionId,
                    e
                )
                // The empty slot pair still goes through buildResult, so the read is logged and
                // the current-profile check applies.
                manager.buildResult(status, SlotPair(null, null), null)
            }
        } else {
            val result = manager.resolveSyncState(SyncStatus.Offline, null)
            ZenvaDexHelperHolder.helper.deleteSlots(manager.profileGuid, manager.storage)
            result
        }
    }

    companion object {
        private var separator: String = ""
        private var errorMessage: String = ""
        private var logTag: String = ""

        init {
            // Decoder state is set before decoding, since decodeString reads it while building its
            // table on first use.
            ZenvaDexContinuation.opaqueState = 7239
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(recurse: Boolean) {
            if (recurse) initStrings(false)
            separator = ZenvaDexContinuation.decodeString("")
            logTag = ZenvaDexContinuation.decodeString("")
            errorMessage = ZenvaDexContinuation.decodeString("")
        }
    }
}
