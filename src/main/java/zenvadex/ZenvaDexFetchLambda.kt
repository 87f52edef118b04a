/*
 * Runs one sync of a ZenvaDexSync inside a coroutine and returns its FetchResult. It logs the
 * profile, game and device ids and deletes the profile's stored slots before calling sync(). Any
 * exception from sync() is mapped to a status and reported with the logger's session id. It is
 * then turned into a result built from that status. The companion decodes its string constants
 * once, when the class is first used.
 */
package zenvadex

import app.zenvadex.ZenvaDexLogger
import com.netflix.mediaclient.Log
import kotlinx.coroutines.CoroutineScope
import app.sync2.FetchResult

/**
 * Suspend body that runs [ZenvaDexSync] and turns its failures into a result
 * carrying the matching status.
 */
internal class ZenvaDexFetchLambda(
    private val sync: ZenvaDexSync
) {
    suspend operator fun invoke(scope: CoroutineScope): FetchResult {
        val logLine = "${sync.profileId}$separator${sync.gameId}$separator${sync.deviceId}"
        Log.debug(logTag, logLine)
        ZenvaDexHelperHolder.helper.deleteSlots(sync.profileId, sync.storageApi)
        return try {
            sync.sync()
        } catch (e: Exception) {
            val status = ZenvaDexHelperHolder.helper.statusFromException(e)
            ZenvaDexHelperHolder.helper.reportError(
                e.message,
                status,
                (sync.writeLogger as ZenvaDexLogger).sessionId,
                e
            )
            // The failure result carries the status and game id, with null for both remaining
            // arguments.
            sync.buildResult(status, sync.gameId, null, null)
        }
    }

    companion object {
        private var separator: String = ""
        private var errorMessage: String = ""
        private var logTag: String = ""

        init {
            ZenvaDexContinuation.opaqueState = 7239
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(recurse: Boolean) {
            if (recurse) initStrings(false)
            logTag = ZenvaDexContinuation.decodeString("")
            errorMessage = ZenvaDexContinuation.decodeString("")
            separator = ZenvaDexContinuation.decodeString("")
        }
    }
}
