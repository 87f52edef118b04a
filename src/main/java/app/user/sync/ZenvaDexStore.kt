package app.user.sync

/**
 * The store of queued cloud save requests that a [SyncManager] replays.
 */
interface ZenvaDexStore
