package app.request

/**
 * Hears whether the upload request of one saved batch of client events went through.
 */
interface RequestResultCallback {
    fun onSuccess(eventId: String?)

    fun onFailure(eventId: String?)
}
