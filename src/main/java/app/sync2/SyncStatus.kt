package app.sync2

/**
 * Outcome of a cloud save slot operation. [code] is the error code handed to the game through the
 * public API: 0 for outcomes that carry data (a conflict comes as data), a negative code otherwise.
 * The order matters: callers branch on the ordinal of the status a request returned.
 */
enum class SyncStatus(val code: Int) {
    SUCCESS(0),
    CONFLICT(0),
    TIMEOUT(-6),
    SERVER_ERROR(-1),
    UNKNOWN_ERROR(-1),
    INVALID_RESPONSE(-1),
    REQUEST_ERROR(-1),
    HANDLE_ERROR(-1),
    SAVE_SLOT_ERROR(-1),
    STORAGE_FULL(-1),
    INVALID_DATA(-1),
    GUID_MISMATCH(-4),
    MISSING_SLOT(-1),
    PROFILE_MISMATCH(-4),
    NOT_NEEDED(0),
    HAS_SLOTS(0),
    OK(0),
    Empty(0),
    Offline(0),
    Conflict(0),
    Unknown(-1),
}
