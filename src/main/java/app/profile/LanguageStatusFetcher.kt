/*
 * Turns the service's profile fetch for one language into a status: success without error, not
 * retryable for error code -7, otherwise retryable.
 */
package app.profile

class LanguageStatusFetcher(
    private val api: NetflixProfileService
) : LanguageProvider {
    override suspend fun fetchStatusForLanguage(language: String): ProfileStatus {
        val result = api.fetchProfile(language)
        return if (result.error == null) {
            ProfileStatus.SUCCESS
        } else {
            val error = result.error
            if (error != null && error.code == -7) ProfileStatus.NOT_RETRYABLE else ProfileStatus.RETRYABLE
        }
    }
}
