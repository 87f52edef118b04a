package app.sync2

/**
 * Receives the result of a slot delete.
 */
fun interface DeleteHandler {
    fun handle(result: FetchResult)
}
