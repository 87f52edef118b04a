package app.auth2

/** The kind of key a stored key pair or session key is. */
enum class SessionKeyType {
    EC,
    RSA,
    SESSION
}
