package app.profile

// Resends a kept reset of the preferred language.
interface TokenProvider {
    suspend fun fetchStatus(): ProfileStatus
}
