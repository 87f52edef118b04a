package com.netflix.games.player.profiles

import com.netflix.games.NetflixResult

/**
 * The profile requests that go to the server: other players' profiles and the preferred language.
 */
interface ProfileService {
    suspend fun fetchProfiles(playerIds: Set<PlayerId>): NetflixResult<Map<String, ProfileResult>>

    suspend fun resetPreferredLanguage(): NetflixResult<String>

    suspend fun setPreferredLanguage(language: String): NetflixResult<String>
}
