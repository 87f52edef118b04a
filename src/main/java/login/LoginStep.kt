package login

/**
 * How a sign-in attempt or player access check ended. The player access manager answers each in
 * this order: signed in; skipped (a direct authentication session is tried) or signed out (login
 * screen); profile gate; locked or open profile (in-game menu); failed or unavailable (error dialog).
 */
enum class LoginStep {
    SIGNED_IN,
    SKIPPED,
    LOGGED_OUT,
    PROFILE_GATE,
    PROFILE_LOCKED,
    PROFILE_OPEN,
    FAILED,
    UNAVAILABLE,
}
