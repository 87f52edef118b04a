package com.netflix.games.player.profiles

import com.netflix.games.NetflixResult

/**
 * The current profile as the signed-in user agent holds it.
 */
interface ProfileStore {
    fun getCurrentProfile(): NetflixResult<CurrentProfile>

    fun setPreferredLanguage(preferredLanguage: String)
}
