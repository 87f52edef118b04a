package app.security

/**
 * Supplies the key that an encrypted database is opened with.
 */
interface KeyProvider
