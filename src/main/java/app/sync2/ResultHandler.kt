package app.sync2

/**
 * Receives the result of a slot write.
 */
fun interface ResultHandler {
    fun handle(result: ConflictException)
}
