/*
 * Implements the profiles API: the current profile is read synchronously from a local store, while
 * profile lookups and preferred-language changes run as coroutines in the class's own scope, which
 * defaults to the IO dispatcher. Each asynchronous method logs the request, launches a coroutine,
 * logs any failed service result and hands the result to the caller's callback on the main
 * dispatcher. Language changes write the language the service returns into the store before the
 * callback runs.
 */
package com.netflix.games.player.profiles

import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.sequence
import com.netflix.games.unwrap
import com.netflix.games.util.Logger
import com.netflix.games.util.LoggingContext
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ProfilesApiImpl(
    private val profileStore: ProfileStore,
    private val profileService: ProfileService,
    override val logger: Logger,
    override val tag: String = ProfileResult.decodeString(""),
    override val coroutineContext: CoroutineContext = Dispatchers.IO,
) : ProfilesApi, CoroutineScope, LoggingContext {

    override fun getCurrentProfile(): NetflixResult<CurrentProfile> {
        logInfo(ProfileResult.decodeString(""))

        return profileStore.getCurrentProfile().logFailure()
    }

    override fun getProfiles(playerIds: List<String>, callback: Callback<Map<String, ProfileResult>>) {
        logInfo(ProfileResult.decodeString("") + playerIds + ProfileResult.decodeString("") + callback + "")

        // Ids are parsed on the calling thread before the coroutine starts, and toSet drops
        // duplicate ids.
        val validPlayerIds = playerIds.map { PlayerId.parse(it) }
            .sequence().unwrap().toSet()
        launch {
            val result = profileService.fetchProfiles(validPlayerIds).logFailure()
            withContext(Dispatchers.Main) { callback.onResult(result) }
        }
    }

    override fun resetPreferredLanguage(callback: Callback<String>) {
        logInfo(ProfileResult.decodeString(""))

        launch {
            val result = profileService.resetPreferredLanguage().logFailure()
            // Only a non-null language updates the store, and the callback still receives a failed
            // result.
            result.data?.let { language -> profileStore.setPreferredLanguage(language) }
            withContext(Dispatchers.Main) { callback.onResult(result) }
        }
    }

    override fun setPreferredLanguage(preferredLanguage: String, callback: Callback<String>) {
        logInfo(ProfileResult.decodeString("") + preferredLanguage)

        launch {
            val result = profileService.setPreferredLanguage(preferredLanguage).logFailure()
            result.data?.let { language -> profileStore.setPreferredLanguage(language) }
            withContext(Dispatchers.Main) { callback.onResult(result) }
        }
    }

    companion object {
        const val TAG = ""
    }
}
