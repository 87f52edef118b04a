/*
 * Holds the shared state for profile syncing: the store given at construction, the user agent,
 * request queue store and api map assigned later, and an IO coroutine scope. syncProfile starts a
 * ProfileSyncJob only when the user agent has a current profile that is activated; otherwise it
 * logs the guid it skipped. The companion builds the four callback kinds that ProfileSyncJob
 * registers. Each callback forwards its result, together with the request id, url and payload, to
 * a logResult overload that writes one debug line.
 */
package app.user.sync

import app.sync2.DeleteHandler as AchievementCallback
import app.sync2.ConflictException as AchievementResult
import app.sync2.UploadHandler as ZenvaDexCallback
import app.sync2.ZenvaDexResult
import app.sync2.ResultHandler as FetchCallback
import app.sync2.FetchResult
import app.sync2.SyncRunner as SyncCallback
import app.sync2.ItemAdapter2 as SyncResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.queue.db.RequestQueueStore
import app.queue.db.SuspendingMap

class SyncManager(val store: ZenvaDexStore) {
    /**
     * The three lateinit properties must be assigned before syncProfile or a ProfileSyncJob reads
     * them, or access throws UninitializedPropertyAccessException.
     */
    lateinit var userAgent: UserAgent
    lateinit var repository: RequestQueueStore
    lateinit var api: SuspendingMap<Any>
    /**
     * SupervisorJob keeps one failed coroutine, such as a ProfileSyncJob that throws on operation
     * 5, from cancelling the scope's other jobs.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    fun syncProfile(profileGuid: String) {
        if (userAgent.currentProfileGuid != null && userAgent.isCurrentProfileActivated) {
            // The job runs asynchronously and the return skips the log, so syncProfile comes back
            // before any restore work is done.
            scope.launch { ProfileSyncJob(this@SyncManager, profileGuid).run() }
            return
        }
        val message = StringBuilder(ProfileChangeListener.decode("")).append(profileGuid)
            .append(ProfileChangeListener.decode("")).toString()
        Log.debug(ProfileChangeListener.decode(""), message)
    }

    companion object {
        @JvmStatic
        fun buildAchievementCallback(requestId: String, url: String, payload: String): AchievementCallback {
            // Each callback captures the three strings, so every result is logged against the
            // record that registered it.
            return AchievementCallback { result -> logResult(requestId, url, payload, result) }
        }

        @JvmStatic
        fun buildSyncCallback(requestId: String, url: String, payload: String): SyncCallback {
            return SyncCallback { result -> logResult(requestId, url, payload, result) }
        }

        @JvmStatic
        fun buildZenvaDexCallback(requestId: String, url: String, payload: String): ZenvaDexCallback {
            return ZenvaDexCallback { result -> logResult(requestId, url, payload, result) }
        }

        @JvmStatic
        fun buildFetchCallback(requestId: String, url: String, payload: String): FetchCallback {
            return FetchCallback { result -> logResult(requestId, url, payload, result) }
        }

        /**
         * The overloads differ only in the result type. The lambda in each builder binds to
         * whichever overload matches its parameter's type.
         */
        @JvmStatic
        fun logResult(requestId: String, url: String, payload: String, result: AchievementResult) {
            // The message puts the status first, then the request id, url and payload, each
            // preceded by its own decoded separator, and is logged under a decoded tag.
            val message = StringBuilder(ProfileChangeListener.decode("")).append(result.status)
                .append(ProfileChangeListener.decode("")).append(requestId)
                .append(ProfileChangeListener.decode("")).append(url)
                .append(ProfileChangeListener.decode("")).append(payload).toString()
            Log.debug(ProfileChangeListener.decode(""), message)
        }

        @JvmStatic
        fun logResult(requestId: String, url: String, payload: String, result: SyncResult) {
            val message = StringBuilder(ProfileChangeListener.decode("")).append(result.status)
                .append(ProfileChangeListener.decode("")).append(requestId)
                .append(ProfileChangeListener.decode("")).append(url)
                .append(ProfileChangeListener.decode("")).append(payload).toString()
            Log.debug(ProfileChangeListener.decode(""), message)
        }

        @JvmStatic
        fun logResult(requestId: String, url: String, payload: String, result: ZenvaDexResult) {
            val message = StringBuilder(ProfileChangeListener.decode("")).append(result.status)
                .append(ProfileChangeListener.decode("")).append(requestId)
                .append(ProfileChangeListener.decode("")).append(url)
                .append(ProfileChangeListener.decode("")).append(payload).toString()
            Log.debug(ProfileChangeListener.decode(""), message)
        }

        @JvmStatic
        fun logResult(requestId: String, url: String, payload: String, result: FetchResult) {
            val message = StringBuilder(ProfileChangeListener.decode("")).append(result.status)
                .append(ProfileChangeListener.decode("")).append(requestId)
                .append(ProfileChangeListener.decode("")).append(url)
                .append(ProfileChangeListener.decode("")).append(payload).toString()
            Log.debug(ProfileChangeListener.decode(""), message)
        }
    }
}
