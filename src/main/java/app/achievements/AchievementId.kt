package app.achievements

// Outcome of an achievements request; the id is what the game receives as the error code.
enum class AchievementId(val id: Int) {
    SUCCESS(0),
    REQUEST_FAILED(-1),
    NO_DATA(-1),
    NO_PROFILE(-3),
    MISSING_PROFILE(-3),
    NETWORK_ERROR(-7),
    UNAVAILABLE(-8);

    val code: Int
        get() = id
}
