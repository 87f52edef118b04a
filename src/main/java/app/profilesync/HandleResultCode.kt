package app.profilesync

// Outcome of a handle check or handle change.
enum class HandleResultCode {
    SUCCESS,
    FAILED,
    UNAVAILABLE,
    INVALID_INPUT,
    VALIDATION_ERROR,
    MODERATION_ERROR,
    UNEXPECTED_TYPE,
    GENERIC_ERROR,
    SERVER_ERROR_CODE,
    NETWORK_ERROR,
    NO_NETWORK,
}
