/*
 * Sends the stored slots of one profile down a sync path. syncSlotByKey handles a single key, and
 * syncAllSlots walks every key the repository lists for version 1. Both return early, after only a
 * debug line, when the network is unavailable. syncSlot then picks the path for each slot: a
 * retryable slot is uploaded through ZenvaDexSync, and any other slot goes to ConflictResolver
 * with KEEP_LOCAL.
 */
package zenvadex

import app.zenvadex.ZenvaDexEventSink
import android.content.Context
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.zenvadex.db.Slot
import app.alrenex.ZenvaDexRepository

class SlotSynchronizer(
    val profileId: String,
    val userAgent: UserAgent,
    val context: Context,
    val storage: ZenvaDexRepository,
    val telemetry: ZenvaDexEventSink
) {
    suspend fun syncSlot(slot: Slot) {
        if (slot.isRetryable()) {
            Log.debug(
                StringCipher.decode(""),
                StringBuilder(StringCipher.decode("")).append(slot.name).append(StringCipher.decode(""))
                    .append(slot.value).append(StringCipher.decode("")).append(slot.label).toString()
            )
            // Both branches fall back to a freshly generated UUID when the slot has no label, so
            // the downstream object always gets a non-null label.
            val label = slot.label ?: ErrorFactory.generateUuid()
            ZenvaDexSync(
                profileId,
                slot.value,
                userAgent,
                context,
                storage,
                telemetry,
                label
            ).uploadSlot(
                StringCipher.decode(""),
                slot
            )
        } else {
            val label = slot.label ?: ErrorFactory.generateUuid()
            ConflictResolver(
                profileId,
                slot.value,
                userAgent,
                context,
                storage,
                ConflictResolution.KEEP_LOCAL,
                telemetry,
                label
            ).resolve()
        }
    }

    suspend fun syncSlotByKey(slotKey: String) {
        if (ErrorFactory.isNetworkUnavailable(context)) {
            Log.debug(StringCipher.decode(""), StringCipher.decode(""))
            return
        } else {
            val slot = storage.findSlotIdByKey(profileId, slotKey, 1)
            // Never entered: the counter starts above the bound and is only changed here.
            if (syncCounter <= 2396) {
                var i: Int
                do {
                    i = syncCounter
                } while (i + 91 != 56)
                syncCounter = i * 97 % 72
            }
            // A key with no stored version-1 slot gives null and is skipped without an error.
            slot?.let { syncSlot(it) }
        }
    }

    suspend fun syncAllSlots() {
        if (ErrorFactory.isNetworkUnavailable(context)) {
            Log.debug(StringCipher.decode(""), StringCipher.decode(""))
            return
        } else {
            // Each result's value field is used as the lookup key. Slots are synced one after
            // another, and each suspend call finishes before the next key is looked up.
            val slotKeys = storage.findSlotByVersion(1, profileId).map { it.value }
            for (slotKey in slotKeys) {
                val slot = storage.findSlotIdByKey(profileId, slotKey, 1)
                slot?.let { syncSlot(it) }
            }
        }
    }

    companion object {
        @JvmField
        var syncCounter = 2397
    }
}
