/*
 * Turns the service's language-settings fetch into a status: success without error, not retryable
 * for error code -7, retryable for any other error.
 */
package app.profile

class ProfileStatusFetcher(
    private val api: NetflixProfileService
) : TokenProvider {
    override suspend fun fetchStatus(): ProfileStatus {
        val result = api.fetchLanguageSettings()
        return if (result.error == null) {
            ProfileStatus.SUCCESS
        } else {
            val error = result.error
            if (error != null && error.code == -7) ProfileStatus.NOT_RETRYABLE else ProfileStatus.RETRYABLE
        }
    }
}
