package app.profile

// Resends a kept preferred language.
interface LanguageProvider {
    suspend fun fetchStatusForLanguage(language: String): ProfileStatus
}
