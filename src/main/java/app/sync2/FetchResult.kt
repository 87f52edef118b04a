package app.sync2

import com.netflix.games.storage.blobs.Conflict

/**
 * Result of a slot delete: the status, the conflict when the server holds another copy, and an
 * optional description.
 */
class FetchResult(
    status: SyncStatus,
    val conflict: Conflict?,
    errorDescription: String?
) : ItemAdapter2(status, errorDescription)
