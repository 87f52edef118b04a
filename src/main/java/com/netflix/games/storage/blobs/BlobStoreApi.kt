package com.netflix.games.storage.blobs

import com.netflix.games.Callback

/**
 * Stores player blobs in slots and resolves the conflicts between a slot's local and remote copy.
 */
public interface BlobStoreApi {
    public fun readPlayerBlob(slotId: String, callback: Callback<ReadPlayerBlobResult>)

    public fun writePlayerBlob(slotId: String, blobContainer: BlobContainer, callback: Callback<WritePlayerBlobResult>)

    public fun deletePlayerBlob(slotId: String, callback: Callback<DeletePlayerBlobResult>)

    public fun resolveConflict(slotId: String, resolution: ConflictResolution, callback: Callback<Unit>)
}
