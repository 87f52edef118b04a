package app.sync2

/**
 * Base of the cloud save operation results: the status and an optional error description.
 */
open class ItemAdapter2(
    val status: SyncStatus,
    val errorDescription: String?
)
