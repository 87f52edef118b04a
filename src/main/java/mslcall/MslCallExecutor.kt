package mslcall

import mslagent.MslCall

/** Waits for the answer to an MSL call. */
interface MslCallExecutor {
    fun execute(call: MslCall): CacheResponse
}
