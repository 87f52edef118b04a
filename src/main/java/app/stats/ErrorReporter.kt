package app.stats

/**
 * The owner of a [MessageHandler], which reports the errors its messages throw.
 */
interface ErrorReporter
