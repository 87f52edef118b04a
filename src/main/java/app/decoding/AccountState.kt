package app.decoding

/** The state of the signed-in account as the achievement sync follows it. */
enum class AccountState {
    IDLE,
    ACTIVE,
    READY,
    EMPTY,
}
