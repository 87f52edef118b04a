package mslutil

import mslagent.MslCall

object MslCallUtils {
    /** Drops a call's answer that is still to come. */
    @JvmStatic
    fun release(call: MslCall) {
        call.pendingResult?.cancel(true)
    }
}
