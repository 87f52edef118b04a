package app.profile

/**
 * A preferred-language change kept for a profile until the server has taken it; an empty language
 * stands for a reset to the default.
 */
data class ProfileInfo(val language: String, val guid: String)
