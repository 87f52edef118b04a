package app.profile

import com.netflix.games.player.profiles.CurrentProfile

/**
 * The current profile handed to the game: its player id, handle and preferred language, with the
 * gamer credentials the profile was read with.
 */
data class ProfileData(
    override val playerId: String,
    override val handle: String?,
    val language: String?,
    val itemAccessor: ItemAdapter,
) : CurrentProfile {
    override val preferredLanguage: String?
        get() = language
}
