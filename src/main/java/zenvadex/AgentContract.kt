package zenvadex

import android.content.Context
import app.alrenex.SlotPair
import app.alrenex.ZenvaDexRepository
import app.graphql.result.GraphQueryTask
import app.sync2.ConflictException
import app.sync2.SyncStatus
import app.zenvadex.ZenvaDexEventSink
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.zenvadex.db.Slot

/**
 * Base of the slot writes: keeps the slot in local storage, uploads it unless the network is
 * down, stores the server's answer and hands the outcome to [save], which builds the result.
 */
abstract class AgentContract(
    val profileGuid: String,
    // The id of the slot written
    val support: String,
    val agent: UserAgent,
    val storage: ZenvaDexRepository
) {
    abstract fun save(
        slotId: String,
        slotName: String?,
        value: String?,
        source: String,
        status: SyncStatus,
        extra: SlotPair?
    ): ConflictException

    suspend fun write(slot: Slot, context: Context, telemetry: ZenvaDexEventSink): ConflictException {
        val requestId = slot.label ?: ErrorFactory.generateUuid()
        // The new local copy replaces the pending one; offline it stays pending (status 1) until
        // the next sync
        storage.markSlotSynced(profileGuid, support)
        val offline = ErrorFactory.isNetworkUnavailable(context)
        if (offline) {
            slot.status = 1
        }
        storage.upsertSlot(slot)
        if (offline) {
            return save(support, slot.extra, null, requestId, SyncStatus.NOT_NEEDED, null)
        }

        // Uploaded on top of the server copy this device knows
        val revision = storage.findSlotRevision(profileGuid, support)?.extra
        val response = GraphQueryTask(support, revision, slot.source!!, requestId, agent, profileGuid, telemetry).fetch()
        return when (response.category) {
            SyncStatus.SUCCESS -> {
                storage.deleteSlot(slot)
                storage.upsertSlot(ErrorFactory.slotFromResponse(profileGuid, response))
                save(support, response.tag, null, requestId, SyncStatus.SUCCESS, null)
            }
            SyncStatus.CONFLICT -> {
                storage.upsertSlot(ErrorFactory.slotFromResponse(profileGuid, response))
                val slots = ErrorFactory.fetchSlotPair(profileGuid, support, storage)
                save(support, response.tag, null, requestId, SyncStatus.CONFLICT, slots)
            }
            else -> save(support, null, response.cause, requestId, response.category, null)
        }
    }
}
