/*
 * Keeps one pending profile entry (language plus guid) both in memory and in the preference cache,
 * and retries a status request for it until the request succeeds, fails permanently, or the entry
 * stops matching the active profile. The init block restores the entry stored for the user agent's
 * current guid. ensureProfile chooses the token fetch or the language fetch and hands it to
 * retryWithBackoff, which runs in this scope's coroutine context. storeProfileGuid clears both
 * copies, which also ends a running retry loop.
 */
package app.profile

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.ProfileSwitchReason
import com.netflix.mediaclient.util.StringUtils
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex

class ProfileManager(
    private val cache: ProfileSwitchReason,
    private val userAgent: UserAgent,
    tokenProvider: ProfileStatusFetcher,
    languageProvider: LanguageStatusFetcher,
    override val coroutineContext: CoroutineContext,
    private val maxRetries: Int,
    private val retryDelayMs: Long,
) : CoroutineScope {

    private val tokenProvider: TokenProvider = tokenProvider
    private val languageProvider: LanguageProvider = languageProvider

    /**
     * retryWithBackoff compares this against its own argument on every attempt, so clearing or
     * replacing it stops that loop at its next check.
     */
    internal val currentProfile = AtomicReference<ProfileInfo?>(null)
    private val mutex = Mutex()

    constructor(
        cache: ProfileSwitchReason,
        userAgent: UserAgent,
        tokenProvider: ProfileStatusFetcher,
        languageProvider: LanguageStatusFetcher,
    ) : this(cache, userAgent, tokenProvider, languageProvider, Dispatchers.IO, 5, 30000L)

    init {
        currentProfile.set(loadProfile())
    }

    /**
     * Returns null when there is no current guid or no stored language; a failing preference read
     * is logged and treated as no entry.
     */
    fun loadProfile(): ProfileInfo? {
        val guid = userAgent.currentProfileGuid ?: return null
        val key = StringDecoder.decode("") + guid
        val language = if (StringUtils.isEmpty(key)) {
            Log.warn(StringDecoder.decode(""), StringDecoder.decode(""))
            null
        } else {
            try {
                cache.preferences.getString(key, null)
            } catch (e: Throwable) {
                Log.errorThrowable(StringDecoder.decode(""), StringDecoder.decode(""), e)
                null
            }
        }
        return language?.let { ProfileInfo(it, guid) }
    }

    fun saveProfile(profile: ProfileInfo) {
        val guid = profile.guid
        val key = StringDecoder.decode("") + guid
        val language = profile.language
        if (StringUtils.isEmpty(key)) {
            Log.warn(StringDecoder.decode(""), StringDecoder.decode(""))
        } else {
            try {
                cache.editor.putString(key, language)
            } catch (e: Throwable) {
                Log.errorThrowable(StringDecoder.decode(""), StringDecoder.decode(""), e)
            }
        }
        // Runs even when the key check fails or putString throws.
        cache.apply()
    }

    /**
     * Clears the in-memory profile and removes the stored entry for guid.
     */
    fun storeProfileGuid(guid: String) {
        currentProfile.set(null)
        cache.remove(StringDecoder.decode("") + guid)
        cache.apply()
    }

    suspend fun ensureProfile() {
        Log.debug(StringDecoder.decode(""), StringDecoder.decode(""))
        val profile = currentProfile.get()
        val language = profile?.language

        if (language == null) {
            // No stored profile
            Log.debug(StringDecoder.decode(""), StringDecoder.decode(""))
            return
        }

        if (language.isEmpty()) {
            // An empty language uses the token fetch, whose lambda ignores the profile; a
            // non-empty one requests status for that language.
            retryWithBackoff(profile) { tokenProvider.fetchStatus() }
        } else {
            retryWithBackoff(profile) { languageProvider.fetchStatusForLanguage(it.language) }
        }
    }

    suspend fun retryWithBackoff(
        profileInfo: ProfileInfo?,
        statusFetcher: suspend (ProfileInfo) -> ProfileStatus
    ) {
        if (profileInfo == null) {
            Log.debug(StringDecoder.decode(""), StringDecoder.decode(""))
            return
        }

        // Waits grow linearly: with the defaults they are 30000, 60000, 90000, 120000 and 150000
        // ms, and the last one comes after the fifth retryable result, just before giving up.
        for (attempt in 1..maxRetries) {
            if (profileInfo != currentProfile.get()) {
                // Profile has changed, cancel the current operation
                Log.debug(StringDecoder.decode(""), StringDecoder.decode(""))
                return
            }

            val currentGuid = userAgent.currentProfileGuid
            // A null current guid also counts as a different profile.
            if (profileInfo.guid != currentGuid) {
                // Active profile differs, so drop the stored entry
                Log.debug(StringDecoder.decode(""), StringDecoder.decode(""))
                storeProfileGuid(profileInfo.guid)
                return
            }

            when (statusFetcher(profileInfo)) {
                ProfileStatus.SUCCESS -> {
                    // Request succeeded, drop the stored entry
                    Log.debug(StringDecoder.decode(""), StringDecoder.decode(""))
                    storeProfileGuid(profileInfo.guid)
                    return
                }
                // Unlike the other exits, this keeps both stored and in-memory entries, so a later
                // ensureProfile call tries again.
                ProfileStatus.NOT_RETRYABLE -> {
                    // Error code -7: stop without retrying
                    Log.debug(StringDecoder.decode(""), StringDecoder.decode(""))
                    return
                }
                else -> {
                    // Wait before retrying
                    delay(retryDelayMs * attempt)
                }
            }
        }

        // Reached only after every attempt returned RETRYABLE; the entry is dropped so it is not
        // retried again.
        storeProfileGuid(profileInfo.guid)
        Log.info(StringDecoder.decode(""), StringDecoder.decode("") + maxRetries + StringDecoder.decode(""))
    }
}
