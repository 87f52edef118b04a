/*
 * Holds a SyncRunner and a request so that run() forwards the request to sync. Loading the
 * companion first sets ZenvaDexContinuation.opaqueState, then fills the message field.
 */
package zenvadex

import app.sync2.ZenvaDexResult
import app.sync2.SyncRunner

internal class RunSyncLambda(
    private val syncRunner: SyncRunner,
    private val syncRequest: ZenvaDexResult
) {
    fun run() {
        syncRunner.sync(syncRequest)
    }

    companion object {
        private lateinit var unexpectedStateMessage: String

        @JvmStatic
        fun initMessages(reinit: Boolean) {
            if (reinit) {
                // Recursion stops after one level, since the nested call passes false.
                initMessages(false)
            }
            unexpectedStateMessage = ZenvaDexContinuation.decodeString("")
        }
        init {
            ZenvaDexContinuation.opaqueState = 7239
            initMessages(false)
        }
    }
}
