package app.sync2

import com.netflix.games.storage.blobs.Conflict

class ConflictException(
    status: SyncStatus, // Passed on to the parent class.
    val conflict: Conflict? = null,
    // Error description.
    errorDescription: String? = null
) : ItemAdapter2(status, errorDescription) {

    companion object {
        // Parameter name for the status null check.
        lateinit var statusParamMsg: String

        fun initStrings(force: Boolean) {
            if (force) {
                initStrings(false)
            }
            statusParamMsg = StringDecoder.decode("")
        }

        init {
            initStrings(false)
        }
    }
}
