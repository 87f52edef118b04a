package zenvadex

import android.content.Context
import app.alrenex.ZenvaDexRepository
import app.sync2.ItemAdapter2
import app.sync2.SyncStatus
import app.zenvadex.ZenvaDexEventSink
import app.zenvadex.ZenvaDexRequestDefaults.Companion.resolveConflict
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.mediaclient.service.user.UserAgent

/**
 * Resolves the conflict of a slot: KEEP_REMOTE drops the local copy, KEEP_LOCAL writes the local
 * copy on top of the remote one.
 */
class ConflictResolver(
    val profileGuid: String,
    val slotKey: String,
    val userAgent: UserAgent,
    val context: Context,
    val storage: ZenvaDexRepository,
    val resolution: ConflictResolution,
    val telemetry: ZenvaDexEventSink,
    val label: String
) {
    suspend fun resolve(): ItemAdapter2 {
        telemetry.resolveConflict(resolution, slotKey, label)
        val slots = ErrorFactory.fetchSlotPair(profileGuid, slotKey, storage)
        val local = slots.first ?: return ItemAdapter2(SyncStatus.MISSING_SLOT, null)
        if (resolution == ConflictResolution.KEEP_REMOTE) {
            storage.deleteSlot(local)
            return ItemAdapter2(ErrorFactory.resolveStatus(SyncStatus.OK, slotKey, profileGuid, userAgent.currentProfileGuid), null)
        }
        return SaveSlotOperation(profileGuid, slotKey, userAgent, context, storage, slotKey, telemetry, label, true)
            .write(ErrorFactory.rebaseSlot(profileGuid, local), context, telemetry)
    }
}
