package app.account.sync

/**
 * Where the account's configuration sends the player after sign-in, read from its post-login
 * navigation setting.
 */
enum class ProfileGateOutcome {
    NONE,
    HOME,
    PROFILE_GATE,
}
