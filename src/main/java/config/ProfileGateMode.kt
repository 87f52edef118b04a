package config

/** What is shown once a profile is chosen: the profile gate, the menu, or nothing. */
enum class ProfileGateMode {
    GATE,
    MENU,
    NONE,
}
