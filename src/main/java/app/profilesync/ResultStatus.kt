package app.profilesync

// Outcome of a fetched or requested handle.
enum class ResultStatus {
    SUCCESS,
    FAILED,
    NETWORK_ERROR,
    POOL_EXHAUSTED,
    THROTTLED,
    UNKNOWN_TYPE,
}
