package app.token

/**
 * The outcome of a request for an auto-login token.
 */
enum class TokenStatus {
    SUCCESS,
    MISSING,
    NETWORK_ERROR,
    SERVER_ERROR,
    UNKNOWN_ERROR,
    FAILURE,
}
