package app.config5

/**
 * The upload queue of the client-event store; the store only asks for it, it holds nothing itself.
 */
class JobQueue
