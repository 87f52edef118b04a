package com.netflix.games.player.profiles

import com.netflix.games.Callback
import com.netflix.games.NetflixResult

/**
 * The current player's profile, other players' profiles and the preferred language.
 */
public interface ProfilesApi {
    public fun getCurrentProfile(): NetflixResult<CurrentProfile>

    public fun getProfiles(playerIds: List<String>, callback: Callback<Map<String, ProfileResult>>)

    public fun resetPreferredLanguage(callback: Callback<String>)

    public fun setPreferredLanguage(preferredLanguage: String, callback: Callback<String>)
}
