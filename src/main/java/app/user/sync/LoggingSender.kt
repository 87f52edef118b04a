/*
 * Logs one slot update and then passes it on. run builds a debug line from the prefix, slot,
 * system name, separator and request body, and hands all seven constructor values to
 * ZenvaDexSync.queueAndUpload. After that it asks the given ZenvaDexSync instance to sync the
 * slot. The three companion strings are filled when the companion is first initialized.
 */
package app.user.sync

import com.netflix.mediaclient.Log

internal class LoggingSender(
    private val slot: String,
    private val systemName: SyncSystem,
    private val requestBody: String,
    private val zenvaDexSync: ZenvaDexSync,
    private val request: String,
    private val id: String,
    private val url: Any
) {
    suspend fun run() {
        val vars = StringBuilder(messagePrefix).append(slot).append(' ').append(systemName)
            .append(separator).append(requestBody).toString()
        Log.debug(logTag, vars)
        ZenvaDexSync.queueAndUpload(
            request,
            systemName,
            slot,
            zenvaDexSync,
            id,
            requestBody,
            url
        )
        zenvaDexSync.syncSlot(request, slot)
    }

    companion object {
        lateinit var messagePrefix: String
        lateinit var logTag: String
        lateinit var separator: String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(reload: Boolean) {
            // With reload true, the nested call assigns the fields and then the lines below assign
            // them again, so the end state matches reload false.
            if (reload) {
                initStrings(false)
            }
            logTag = ProfileChangeListener.decode("")
            messagePrefix = ProfileChangeListener.decode("")
            separator = ProfileChangeListener.decode("")
        }
    }
}
