package app.sync2

/**
 * Receives the result of a slot read.
 */
fun interface SyncRunner {
    fun sync(result: ZenvaDexResult)
}
