package mslcall

import app.msl.CertificateHolder
import mslagent.MslCall
import java.util.concurrent.ExecutionException

/** Waits for the answer of a call sent through the session; a failure of the exchange is thrown as it came. */
class DefaultMslCallExecutor(val session: CertificateHolder) : MslCallExecutor {
    override fun execute(call: MslCall): CacheResponse {
        try {
            return call.pendingResult!!.get()
        } catch (e: ExecutionException) {
            val cause = e.cause
            if (cause is Exception) {
                throw cause
            }
            throw RuntimeException(cause)
        }
    }
}
