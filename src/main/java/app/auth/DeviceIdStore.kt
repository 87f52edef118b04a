/*
 * Holds a device id, the time it was last used and a five-minute expiry; DeviceSession.getDeviceId
 * reads and fills this state, and GamePlayerSession clears it on a player change.
 */
package app.auth

import android.content.Context
import java.util.concurrent.TimeUnit

class DeviceIdStore(val context: Context) {

    var id: String? = null

    var lastUsedAt: Long = 0

    val expiryMillis = TimeUnit.MINUTES.toMillis(5)

    val tag: String = logTag

    companion object {
        init {
            // Resets the shared state checked in ControllerMonitor.reportDevice
            ControllerMonitor.controlState = 1935
        }

        private val logTag = ControllerMonitor.decode("")
    }
}
