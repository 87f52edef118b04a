package app.auth

/**
 * Holds the Android context that the session's helpers read their preferences through.
 */
interface ContextProvider
