/*
 * Queues slot sync requests and later runs them one at a time per account and slot. enqueueSync
 * starts a background coroutine that calls queueAndUpload. queueAndUpload stores a RequestEntry in
 * entryStore and registers the caller's handler in remoteClient, keyed by the entry's headers
 * value. syncSlot later finds that entry, takes its handler, turns the entry into a Slot and
 * passes both to a requestDb save, delete, read or upload call chosen by the stored operation
 * number. An entry must be queued before syncSlot runs for its pair; otherwise syncSlot only logs
 * and returns.
 */
package app.user.sync

import android.content.Context
import app.zenvadex.ZenvaDexLogger
import app.alrenex.ZenvaDexRepository
import app.queue.db.RequestQueueStore
import app.queue.db.SuspendingMap
import app.sync2.DeleteHandler
import app.sync2.ResultHandler
import app.sync2.SyncRunner
import app.sync2.UploadHandler
import zenvadex.ZenvaDexManager
import zenvadex.ErrorFactory
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.Inner
import com.netflix.nfgsdk.internal.zenvadex.db.Slot
import com.netflix.nfgsdk.internal.zenvadex.queue.db.RequestEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class ZenvaDexSync(context: Context, logger: ZenvaDexLogger) : ZenvaDexStore {
    /**
     * This must be assigned before syncSlot reaches any requestDb call, because every branch there
     * passes it along.
     */
    lateinit var client: ZenvaDexRepository
    val requestDb = ZenvaDexManager(context, logger)
    val entryStore = RequestQueueStore(context)
    /**
     * Links queued entries to their handlers by the entry's headers value; queueAndUpload fills it
     * and syncSlot removes each handler it uses.
     */
    val remoteClient = SuspendingMap<Any>()
    var userAgent: UserAgent? = null
    private val globalLock = Mutex()
    /**
     * Holds one Mutex per account and slot pair, created on first use and then kept, so syncs for
     * the same pair run in turn while different pairs can run at once.
     */
    private val keyLocks = LinkedHashMap<Pair<String, String>, Mutex>()
    val listener = SyncManager(this)
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope or other queued launches.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    suspend fun syncSlot(accountId: String, slotId: String) {
        val tagInfo = ProfileChangeListener.decode("")
        val tagHandle = ProfileChangeListener.decode("")

        // Mutex is not reentrant, so syncSlot must not call itself for the same pair while it
        // holds this lock.
        val specificLock = keyLocks.getOrPut(accountId to slotId) { Mutex() }
        specificLock.lock()
        try {
            // When no entry is queued for the pair, the method returns quietly, and the finally
            // block still releases the lock.
            val queueEntry = entryStore.find(accountId, slotId)
                ?: run {
                    val msgMissing = tagHandle + accountId + " " + slotId
                    Log.debug(ProfileChangeListener.decode(""), msgMissing)
                    return
                }

            // Key into remoteClient for the handler registered when this entry was queued.
            val callbackId = queueEntry.headers
            val operationType = queueEntry.attempts

            val debugMsg = ProfileChangeListener.decode("") + accountId + " " + slotId +
                    ProfileChangeListener.decode("") + callbackId +
                    ProfileChangeListener.decode("") + operationType +
                    ProfileChangeListener.decode("") + entryStore.count() +
                    ProfileChangeListener.decode("") + remoteClient.size()
            Log.debug(ProfileChangeListener.decode(""), debugMsg)

            // peek reads the handler without removing it; the remove further down happens only
            // after the store has been updated.
            val handlerObj = remoteClient.peek(callbackId)
            val slotObj: Slot

            if (handlerObj != null || !Log.enabled) {
                slotObj = ErrorFactory.newSlot(accountId, slotId, callbackId, queueEntry.retryAt, queueEntry.body)

                val staleEntryMsg = ProfileChangeListener.decode("") + accountId +
                        ProfileChangeListener.decode("") + slotId +
                        ProfileChangeListener.decode("") + callbackId +
                        ProfileChangeListener.decode("") + remoteClient.size()
                Log.debug(ProfileChangeListener.decode(""), staleEntryMsg)
                entryStore.update(accountId, slotId, callbackId)
                remoteClient.remove(callbackId)
            } else {
                val anomalyMsg = ProfileChangeListener.decode("") + callbackId +
                        ProfileChangeListener.decode("") + queueEntry +
                        ProfileChangeListener.decode("") + entryStore.count() +
                        ProfileChangeListener.decode("") + remoteClient.keys()
                // An entry with no registered handler ends in this exception, and the lock is
                // still released.
                throw IllegalStateException(anomalyMsg)
            }

            val peeked = handlerObj

            // operationType holds the ordinal of the queued SyncSystem
            if (operationType == 0) {
                val finalSlot = slotObj
                val remaining = entryStore.find(accountId, slotId)
                // Checked after the update above; it is true only when another entry with value 0
                // is still queued for the pair, for example a second save queued behind this one.
                val isMissingEarlier = remaining != null && remaining.attempts == 0

                // The cast fails with ClassCastException if a handler of another type was queued
                // with a save.
                requestDb.saveSlot(finalSlot, isMissingEarlier, client, peeked as ResultHandler)
            } else {
                when (operationType) {
                    1 -> requestDb.deleteSlot(slotObj, client, peeked as DeleteHandler)
                    2 -> {
                        // A slot without a label is read under a freshly generated UUID.
                        val label = slotObj.label ?: ErrorFactory.generateUuid()
                        requestDb.readBlobId(accountId, slotId, label, client, peeked as SyncRunner)
                    }
                    // Values 3 and 4 differ only in the conflict rule: 3 keeps the local copy, 4
                    // keeps the remote one.
                    3 -> requestDb.uploadSlot(accountId, slotId, ConflictResolution.KEEP_LOCAL, client, peeked as UploadHandler)
                    4 -> requestDb.uploadSlot(accountId, slotId, ConflictResolution.KEEP_REMOTE, client, peeked as UploadHandler)
                    // Value 5 is rejected outright; values above 5 match no branch and do nothing.
                    5 -> {
                        val invalidStateMsg = tagInfo + accountId +
                                ProfileChangeListener.decode("") + slotId
                        throw IllegalStateException(invalidStateMsg)
                    }
                }
            }
        } finally {
            specificLock.unlock()
        }
    }

    /**
     * Returns at once, and the queueing runs later on the IO dispatcher, so two calls may take the
     * global lock in either order.
     */
    fun enqueueSync(accountId: String, slotId: String, operationType: SyncSystem, payload: String, handler: Any, operationDesc: String) {
        scope.launch {
            queueAndUpload(slotId, operationType, operationDesc, this@ZenvaDexSync, accountId, payload, handler)
        }
    }

    companion object {
        const val DEFAULT_MODE = 0

        @JvmField
        var spinCounter = 2474

        suspend fun queueAndUpload(tag: String, type: SyncSystem, body: String, manager: ZenvaDexSync, slotId: String, description: String, handler: Any) {
            val lockObj = manager.globalLock
            lockObj.lock()
            try {
                val sequenceNumber = Inner.nextSequenceNumber()
                // The last argument stores the operation as its ordinal, which syncSlot reads back
                // to choose a branch.
                val queueRecord = RequestEntry(0L, tag, body, slotId, sequenceNumber, description, type.ordinal)

                manager.entryStore.insert(queueRecord)
                // The handler is stored under the headers value of the record just inserted;
                // syncSlot looks it up by that same value.
                manager.remoteClient.put(queueRecord.headers, handler)

                val tinyMsg = ProfileChangeListener.decode("") + tag +
                        ProfileChangeListener.decode("") + body +
                        ProfileChangeListener.decode("") + type +
                        ProfileChangeListener.decode("") + queueRecord.headers + "," + queueRecord.retryAt +
                        ProfileChangeListener.decode("") + manager.entryStore.count() +
                        ProfileChangeListener.decode("") + manager.remoteClient.size() + "}"
                Log.debug(ProfileChangeListener.decode(""), tinyMsg)
            } finally {
                // Unlocking in finally keeps a failed insert from blocking every later
                // queueAndUpload call.
                lockObj.unlock()
            }
        }
    }
}
