package app.user.sync

/**
 * The kind of a queued cloud save request. The queue stores the ordinal, so the order is fixed.
 */
enum class SyncSystem {
    SAVE_SLOT,
    DELETE_SLOT,
    READ_SLOT,
    RESOLVE_KEEP_LOCAL,
    RESOLVE_KEEP_REMOTE,
    GET_SLOT_IDS,
}
