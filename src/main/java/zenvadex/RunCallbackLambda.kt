/*
 * Holds a slot handler and a request so runCallback can pass the request on, and keeps a shared
 * resumeMessage set when the companion first loads.
 */
package zenvadex

import sync.SlotHandler
import sync.SlotRequest

private class RunCallbackLambda(
    private val target: SlotHandler,
    private val request: SlotRequest
) {
    suspend fun runCallback() {
        target.handle(request)
    }

    companion object {
        @JvmField
        var resumeMessage: String? = null

        init {
            // The seed is assigned before the first decode call runs.
            StringCipher.seed = 7239
            loadResumeMessage(false)
        }

        @JvmStatic
        fun loadResumeMessage(repeat: Boolean) {
            if (repeat) {
                loadResumeMessage(false)
            }
            resumeMessage = StringCipher.decode("")
        }
    }
}
