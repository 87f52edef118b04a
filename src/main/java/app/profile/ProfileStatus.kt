package app.profile

// Outcome of resending a kept language change: done, worth another try, or to be dropped.
enum class ProfileStatus {
    SUCCESS,
    RETRYABLE,
    NOT_RETRYABLE,
}
