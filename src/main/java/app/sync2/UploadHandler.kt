package app.sync2

/**
 * Receives the result of a conflict resolution.
 */
fun interface UploadHandler {
    fun handle(result: ItemAdapter2)
}
