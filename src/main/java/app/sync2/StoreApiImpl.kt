package app.sync2

import app.user.sync.LoggingSender
import app.user.sync.SyncSystem
import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.storage.blobs.BlobContainer
import com.netflix.games.storage.blobs.BlobStoreApi
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.games.storage.blobs.DeletePlayerBlobResult
import com.netflix.games.storage.blobs.ReadPlayerBlobResult
import com.netflix.games.storage.blobs.WritePlayerBlobResult
import kotlinx.coroutines.launch
import zenvadex.ErrorFactory

/**
 * The public blob store: each call is queued as a cloud save request of the current profile and
 * its result is handed to the callback.
 */
class StoreApiImpl(val client: StoreClient) : BlobStoreApi {

    override fun readPlayerBlob(slotId: String, callback: Callback<ReadPlayerBlobResult>) {
        enqueue(slotId, SyncSystem.READ_SLOT, "", callback, SyncRunner { result ->
            callback.onResult(
                if (result.status.code != 0) NetflixResult.withError(result.status.code, result.errorDescription)
                else NetflixResult.withData(ReadPlayerBlobResult(result.blobContainer, result.conflict))
            )
        })
    }

    override fun writePlayerBlob(slotId: String, blobContainer: BlobContainer, callback: Callback<WritePlayerBlobResult>) {
        val payload = ErrorFactory.encodeBase64(blobContainer.blob) ?: ""
        enqueue(slotId, SyncSystem.SAVE_SLOT, payload, callback, ResultHandler { result ->
            callback.onResult(
                if (result.status.code != 0) NetflixResult.withError(result.status.code, result.errorDescription)
                else NetflixResult.withData(WritePlayerBlobResult(result.conflict))
            )
        })
    }

    override fun deletePlayerBlob(slotId: String, callback: Callback<DeletePlayerBlobResult>) {
        enqueue(slotId, SyncSystem.DELETE_SLOT, "", callback, DeleteHandler { result ->
            callback.onResult(
                if (result.status.code != 0) NetflixResult.withError(result.status.code, result.errorDescription)
                else NetflixResult.withData(DeletePlayerBlobResult(result.conflict))
            )
        })
    }

    override fun resolveConflict(slotId: String, resolution: ConflictResolution, callback: Callback<Unit>) {
        val type = if (resolution == ConflictResolution.KEEP_LOCAL) SyncSystem.RESOLVE_KEEP_LOCAL else SyncSystem.RESOLVE_KEEP_REMOTE
        enqueue(slotId, type, "", callback, UploadHandler { result ->
            callback.onResult(
                if (result.status.code != 0) NetflixResult.withError(result.status.code, result.errorDescription)
                else NetflixResult.withData(Unit)
            )
        })
    }

    // Queues the request under a new request id and runs it; without a current profile the
    // callback gets -3 at once.
    private fun <T> enqueue(slotId: String, type: SyncSystem, payload: String, callback: Callback<T>, handler: Any) {
        val profileGuid = client.userAgent?.currentProfileGuid
        if (profileGuid == null) {
            callback.onResult(NetflixResult.withError(-3))
            return
        }
        client.scope.launch {
            LoggingSender(slotId, type, ErrorFactory.generateUuid(), client.zenvaDexSync, profileGuid, payload, handler).run()
        }
    }
}
