package app.login

/**
 * The player access checks that [PlayerAccessClient] hands its calls to.
 */
interface PlayerAccessController
