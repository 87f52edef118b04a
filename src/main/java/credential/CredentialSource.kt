package credential

/** Credentials that authenticate a user in an MSL message. */
interface CredentialSource
