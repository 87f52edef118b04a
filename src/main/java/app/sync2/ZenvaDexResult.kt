package app.sync2

import com.netflix.games.storage.blobs.BlobContainer
import com.netflix.games.storage.blobs.Conflict

/**
 * Result of a slot read: the blob, the status, the conflict when both a local and a remote copy
 * stand, and the checksum reported for the upload.
 */
class ZenvaDexResult(
    val blobContainer: BlobContainer,
    status: SyncStatus,
    val conflict: Conflict?,
    val uploadChecksum: String?
) : ItemAdapter2(status, null)
