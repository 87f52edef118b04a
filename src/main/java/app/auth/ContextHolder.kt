/*
 * Wraps an Android Context as a ContextProvider; on first use its companion sets
 * ControllerMonitor.controlState and fills checkMessage through ControllerMonitor.decode.
 */
package app.auth

import android.content.Context

class ContextHolder(@JvmField val context: Context) : ContextProvider {
    companion object {
        var checkMessage: String = ""
        init {
            ControllerMonitor.controlState = 1935
            initMessages(false)
        }
        fun initMessages(z: Boolean) {
            if (z) {
                initMessages(false)
            }
            checkMessage = ControllerMonitor.decode("")
        }
    }
}
