/*
 * Rebuilds missing in-memory handlers for a profile from the persisted request queue. run logs the
 * queue's row count against the api map's size, and only when the queue holds more does it read
 * every stored row into a RequestRecord. For each payload the map lacks, it registers a
 * result-logging callback chosen by the record's operation code and launches an Upload that asks
 * the store, cast to ZenvaDexSync, to sync that record's slot. A shared companion counter is
 * reworked by a loop at the start of run.
 */
package app.user.sync

import com.netflix.mediaclient.Log
import kotlinx.coroutines.launch
import app.queue.db.RequestRecord

internal class ProfileSyncJob(private val manager: SyncManager, private val profileGuid: String) {
    suspend fun run() {
        val repo = manager.repository
        // Only entered once counter has been lowered below its initial value.
        if (counter <= 3610) {
            while (true) {
                val current = counter
                val probe = current + 182
                // probe is 31 only when counter is -151, which rewrites counter and loops again.
                // probe is 184 only when counter is 2, which leaves the loop.
                if (probe == 31) {
                    counter = current xor 0xd46
                    continue
                }
                if (probe != 184) {
                    continue
                }
                // For counter 2: 68 xor 0x42a is 1134, and adding 2 stores 1136.
                counter = ((current * 34) xor 0x42a) + current
                break
            }
        }
        val repositoryCount: Int = repo.count()
        val existingCount = manager.api.size()
        var stateCheck1 = StringBuilder()
        stateCheck1.append(startMessage)
        stateCheck1.append(profileGuid)
        stateCheck1.append(indexSeparator)
        stateCheck1.append(repositoryCount)
        stateCheck1.append(countMessage)
        stateCheck1.append(existingCount)
        val message = stateCheck1.toString()
        Log.debug(logTag, message)
        // The count comparison is the only gate: when the map already has as many entries as the
        // queue, nothing is restored, even if the keys differ.
        if (repositoryCount > existingCount) {
            // The queue's entries hold the account id in body, the slot id in url, the handler key in headers and the operation in attempts
            val records = manager.repository.getAll().map { RequestRecord(it.body!!, it.attempts, it.url, it.headers) }
            for (record in records) {
                // A payload already present in the map is skipped, so no second handler or upload
                // is started for it.
                if (manager.api.get(record.payload) == null) {
                    val retryCount = record.retryCount
                    // Codes 0, 1, 2 and 3 or 4 each pick a callback builder. Code 5 aborts the
                    // run. Any other value registers nothing but still reaches the launch below.
                    when (retryCount) {
                        0 -> manager.api.put(
                            record.payload,
                            SyncManager.buildFetchCallback(
                                record.requestId,
                                record.url,
                                record.payload
                            )
                        )

                        1 -> manager.api.put(
                            record.payload,
                            SyncManager.buildAchievementCallback(
                                record.requestId,
                                record.url,
                                record.payload
                            )
                        )

                        2 -> manager.api.put(
                            record.payload,
                            SyncManager.buildSyncCallback(
                                record.requestId,
                                record.url,
                                record.payload
                            )
                        )

                        3, 4 -> manager.api.put(
                            record.payload,
                            SyncManager.buildZenvaDexCallback(
                                record.requestId,
                                record.url,
                                record.payload
                            )
                        )

                        5 -> {
                            var stateCheck2 = StringBuilder()
                            stateCheck2.append(uploadPrefix)
                            stateCheck2.append(record.requestId)
                            stateCheck2.append(separator)
                            stateCheck2.append(record.url)
                            stateCheck2.append(separator)
                            stateCheck2.append(record.payload)
                            // The throw ends the loop, so later records in this pass are not
                            // restored, and it propagates out of run into the coroutine that
                            // launched it.
                            throw IllegalStateException(stateCheck2.toString())
                        }
                    }
                    // Each upload gets its own coroutine on the manager's scope, so run does not
                    // wait for it and uploads may overlap.
                    manager.scope.launch { Upload(manager, record).run() }
                }
            }
        }
    }

    /**
     * Carries one record so its slot sync can run detached from the restore loop. requestId is the
     * first argument and the record's url, which holds the slot id, is the slot.
     */
    class Upload(manager: SyncManager, record: RequestRecord) {
        private val record: RequestRecord
        private val manager: SyncManager

        suspend fun run() {
            (manager.store as ZenvaDexSync).syncSlot(record.requestId, record.url)
        }

        init {
            this.manager = manager
            this.record = record
        }
    }

    companion object {
        lateinit var uploadPrefix: String
        lateinit var startMessage: String
        lateinit var indexSeparator: String
        lateinit var logTag: String
        lateinit var separator: String
        lateinit var countMessage: String

        @JvmField
        var counter = 3611

        init {
            initFields(false)
        }

        @JvmStatic
        fun initFields(reload: Boolean) {
            // The nested call with false assigns every field, and the lines below then assign them
            // once more.
            if (reload) {
                initFields(false)
            }
            uploadPrefix = ProfileChangeListener.decode("")
            logTag = ProfileChangeListener.decode("")
            indexSeparator = ProfileChangeListener.decode("")
            separator = ProfileChangeListener.decode("")
            startMessage = ProfileChangeListener.decode("")
            countMessage = ProfileChangeListener.decode("")
        }
    }
}
