/*
 * Resolves a cloud save read for one profile and slot key into a ZenvaDexResult. syncWithCloud
 * fetches the remote record and stores or clears the slot copy when the fetched category is not
 * ok. It then calls resolveSyncState and deletes the profile's slots. resolveSyncState reads the
 * slot pair, derives a status from the fetched status, network availability and which slots exist,
 * and passes it to buildResult. buildResult blanks the result when the profile is no longer
 * current, logs the read, and returns either one slot's data or a conflict.
 */
package zenvadex

import app.alrenex.ZenvaDexRepository
import app.graphql.result.ConfigQueryFetcher
import app.zenvadex.ZenvaDexEventSink
import app.zenvadex.ZenvaDexLogger
import android.content.Context
import com.netflix.cl.model.game.ZenvaDexReadType
import com.netflix.games.storage.blobs.Base64BlobContainer
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import app.alrenex.SlotPair
import app.sync2.ZenvaDexResult
import app.sync2.SyncStatus

class ZenvaDexManager2(
    val profileGuid: String,
    val slotKey: String,
    val userAgent: UserAgent,
    val context: Context,
    val storage: ZenvaDexRepository,
    val telemetry: ZenvaDexEventSink,
    val sessionId: String
) {
    suspend fun syncWithCloud(): ZenvaDexResult {
        val fetchResult = ConfigQueryFetcher(slotKey, userAgent, sessionId, telemetry).fetchResult()
        val helper = ZenvaDexHelperHolder.helper
        // Store or drop the local copy according to the fetched data
        if (!helper.isOk(fetchResult.category)) {
            // On a not-ok category, a non-null hint upserts a slot built from the whole response;
            // without a hint only the flag for this slot key is cleared.
            if (fetchResult.hint != null) {
                storage.upsertSlot(helper.slotFromResponse(profileGuid, fetchResult))
            } else {
                storage.clearSlotFlag(profileGuid, slotKey)
            }
        }
        val result = resolveSyncState(fetchResult.category, fetchResult.cause)
        helper.deleteSlots(profileGuid, storage)
        return result
    }

    suspend fun resolveSyncState(
        syncStatus: SyncStatus,
        uploadSlot: String?
    ): ZenvaDexResult {
        val helper = ZenvaDexHelperHolder.helper
        val slots = helper.fetchSlotPair(profileGuid, slotKey, storage)
        // With both slots present the status is Conflict, unless the network is unavailable and
        // the first slot has status 1, in which case the fetched status is kept.
        var status = if (slots.first != null && slots.second != null) {
            val clientSlot = slots.first
            if (helper.isNetworkUnavailable(context) && slots.second != null &&
                clientSlot != null && clientSlot.status == 1) {
                syncStatus
            } else {
                SyncStatus.Conflict
            }
        } else {
            syncStatus
        }
        // When offline with no slots at all, Empty replaces whatever was chosen above.
        if (helper.isNetworkUnavailable(context) && slots.first == null && slots.second == null) {
            status = SyncStatus.Empty
        }
        val localSlot = slots.first
        // These checks win over the earlier ones. For example, both slots present with the network
        // up gives Conflict, but if the fetched status is ok and the first slot's source is
        // non-null it becomes Offline. A first slot with a null source always ends as Empty.
        if (localSlot != null && localSlot.source == null) {
            status = SyncStatus.Empty
        } else if (helper.isOk(syncStatus) && (slots.first != null || slots.second != null)) {
            status = SyncStatus.Offline
        }
        Log.debug(
            ZenvaDexContinuation.decodeString(""),
            ZenvaDexContinuation.decodeString("") + status +
                ZenvaDexContinuation.decodeString("") + (slots.first != null) +
                ZenvaDexContinuation.decodeString("") + (slots.second != null)
        )
        return buildResult(status, slots, uploadSlot)
    }

    fun buildResult(
        syncStatus: SyncStatus,
        slots: SlotPair,
        uploadChecksum: String?
    ): ZenvaDexResult {
        var status = syncStatus
        var slots = slots
        // If profileGuid no longer matches the user agent's current profile, the status becomes
        // Unknown and both slots are dropped, so the when below returns an empty container.
        if (profileGuid != userAgent.currentProfileGuid) {
            status = SyncStatus.Unknown
            slots = SlotPair(null, null)
        } else if (ZenvaDexHelperHolder.helper.isNetworkUnavailable(context) &&
            slots.second != null &&
            slots.first?.status == 1) {
            // Offline with a first slot of status 1 drops the second slot, so the single-slot
            // branch is taken instead of the conflict branch.
            slots = SlotPair(slots.first, null)
        }
        // Both logs use the final status and slots; telemetry prefers the second slot's extra and
        // source and falls back to the first slot's.
        ZenvaDexHelperHolder.helper.logSlots(
            ZenvaDexContinuation.decodeString(""),
            profileGuid,
            slotKey,
            sessionId,
            status,
            slots
        )
        (telemetry as ZenvaDexLogger).logReadRequest(
            ZenvaDexReadType.readId,
            slotKey,
            slots.second?.extra ?: slots.first?.extra,
            status.name,
            slots.second?.source ?: slots.first?.source
        )
        val clientSlot = slots.first
        return when {
            // When both slots remain, the data container is empty and a conflict built from the
            // pair is attached instead.
            clientSlot != null && slots.second != null ->
                ZenvaDexResult(
                    Base64BlobContainer(null, null),
                    status,
                    ZenvaDexHelperHolder.helper.buildConflict(slots),
                    uploadChecksum
                )
            clientSlot != null -> {
                // Here the second slot is null, so a retryable first slot yields a container with
                // null data and source; otherwise the first slot's data is used.
                val pair = if (clientSlot.isRetryable()) slots.second else slots.first
                ZenvaDexResult(
                    Base64BlobContainer(pair?.data, pair?.source),
                    status,
                    null,
                    uploadChecksum
                )
            }
            else -> {
                // Without a first slot, data comes from the second slot, or is null in both fields
                // when neither slot exists.
                val pair = slots.second
                ZenvaDexResult(
                    Base64BlobContainer(pair?.data, pair?.source),
                    status,
                    null,
                    uploadChecksum
                )
            }
        }
    }

    companion object {
        @JvmField
        val version = 0
    }
}
