/*
 * Reports the outcome of a slot save for one profile as a ConflictException value. save resolves
 * the raw sync status against the stored profile guid and the agent's current profile, and logs a
 * write event. It then builds the result in one of two ways. Without a slot pair, the result holds
 * only the resolved status and the value as error description. With a slot pair, it also holds a
 * Conflict built from that pair.
 */
package zenvadex

import app.zenvadex.ZenvaDexEventSink
import app.zenvadex.ZenvaDexRequestDefaults.Companion.logWrite
import android.content.Context
import com.netflix.cl.model.game.ZenvaDexWriteType
import com.netflix.games.storage.blobs.Conflict
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import app.alrenex.ZenvaDexRepository
import app.alrenex.SlotPair
import app.sync2.ConflictException
import app.sync2.SyncStatus

class SaveSlotOperation(
    profileGuid: String,
    userAgent: String,
    agent: UserAgent,
    val context: Context,
    storage: ZenvaDexRepository,
    val slotKey: String,
    val telemetry: ZenvaDexEventSink,
    val label: String,
    val forceWrite: Boolean
) : AgentContract(profileGuid, userAgent, agent, storage) {
    override fun save(
        slotId: String,
        slotName: String?,
        value: String?,
        source: String,
        status: SyncStatus,
        extra: SlotPair?
    ): ConflictException {
        val syncManager = ErrorFactory
        // The telemetry event, the log lines and the returned exception all carry this resolved
        // status, not the raw one passed in.
        val resolved = syncManager.resolveStatus(status, slotId, profileGuid, agent.currentProfileGuid)
        telemetry.logWrite(ZenvaDexWriteType.saveSlot, support, slotName, resolved.name)
        // With no slot pair there is nothing to build a Conflict from, so only a debug line is
        // written.
        return if (extra == null) {
            Log.debug(
                StringCipher.decode(""),
                StringBuilder(StringCipher.decode("")).append(profileGuid).append(StringCipher.decode("")).append(slotId)
                    .append(StringCipher.decode("")).append(source).append(StringCipher.decode("")).append(resolved.name)
                    .append(StringCipher.decode("")).toString()
            )
            ConflictException(resolved, errorDescription = value)
        } else {
            syncManager.logSlots(StringCipher.decode(""), profileGuid, support, source, resolved, extra)
            val conflict: Conflict = syncManager.buildConflict(extra)
            ConflictException(resolved, conflict, value)
        }
    }
}
