package com.netflix.games.player.profiles

/**
 * The profile of the player who plays now.
 */
public interface CurrentProfile {
    public val playerId: String

    public val handle: String?

    public val preferredLanguage: String?
}
