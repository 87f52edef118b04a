package app.auth2

/** Which of a session's two keys a key reference names. */
enum class KeyPurpose {
    PRIMARY,
    SECONDARY
}
