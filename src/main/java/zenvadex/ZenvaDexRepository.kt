/*
 * Reconciles the stored slot keys of one profile with results from the sync layer.
 * removeSyncedSlots filters the distinct stored keys by a per-slot check. deleteSlots clears flags
 * on keys that a list result leaves out. listSlotIds turns a status and an id list into a
 * FetchResult and reports the final status to telemetry and the debug log. Every storage call is
 * scoped to profileGuid.
 */
package zenvadex

import app.zenvadex.ZenvaDexEventSink
import analytics.reportCloudSave
import android.content.Context
import com.netflix.cl.model.game.ZenvaDexReadType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import app.graphql.result.ListResult
import persistence.SlotDao
import app.sync2.FetchResult
import app.sync2.SyncStatus

class ZenvaDexRepository(
    val profileGuid: String,
    val userAgent: UserAgent,
    val context: Context,
    val storage: SlotDao,
    val telemetry: ZenvaDexEventSink,
    val logTag: String,
) {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Loads the stored slot keys for this profile, without duplicates.
     */
    suspend fun loadDistinctIds(): List<String> =
        storage.findLatestVersion(profileGuid).distinct()

    /**
     * Returns the loaded slot keys, leaving out those whose stored slot reports [com.netflix.nfgsdk.internal.zenvadex.db.Slot.a].
     */
    suspend fun removeSyncedSlots(): List<String> {
        val all = loadDistinctIds()
        // Returning early skips the per-key lookups when nothing is stored.
        if (all.isEmpty()) {
            return all
        }

        // There is one lookup per distinct key, and a key with no stored slot is kept. Example:
        // keys [a, b, c] where only b's slot reports true return [a, c].
        val retryableKeys = all.mapNotNull { slotKey ->
            val slot = storage.findSlotIdByKey(profileGuid, slotKey, 1)
            if (slot?.a() == true) slotKey else null
        }.toSet()

        return all.filter { it !in retryableKeys }
    }

    /** Unless the status of [request] is ok, clears every stored slot key that its items do not list. */
    suspend fun deleteSlots(request: ListResult) {
        if (ErrorFactory.isOk(request.status)) {
            return
        }
        val pending = storage.findSlotByVersion(0, profileGuid).toMutableList()
        // remove drops only the first equal entry, so each listed item cancels one pending key;
        // the keys still left are the ones cleared below.
        request.items.forEach { pending.remove(it) }

        val message = StringBuilder(StringCipher.decode("")).append(logTag)
            .append(StringCipher.decode("")).append(pending).toString()
        Log.debug(StringCipher.decode(""), message)
        pending.forEach { key ->
            storage.clearSlotFlag(profileGuid, key)
        }
    }

    fun listSlotIds(status: SyncStatus, list: List<String>): FetchResult {
        val callResult = if (profileGuid == userAgent.currentProfileGuid) {
            status to list
        } else {
            SyncStatus.PROFILE_MISMATCH to emptyList<String>()
        }.let { (res, slots) ->
            if (ErrorFactory.isOk(status) && list.isNotEmpty()) {
                SyncStatus.HAS_SLOTS to slots
            } else {
                res to slots
            }
        }
        val finalStatus = callResult.first
        val slots = callResult.second

        telemetry.reportCloudSave(ZenvaDexReadType.getIds, null, null, finalStatus.name)

        val message = StringBuilder(StringCipher.decode("")).append(logTag).append(StringCipher.decode(""))
            .append(finalStatus.name).append(StringCipher.decode("")).append(slots).toString()
        Log.debug(StringCipher.decode(""), message)

        return FetchResult(slots, finalStatus)
    }
}
