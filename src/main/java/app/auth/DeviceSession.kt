/*
 * Tracks one device session: a session clock, plus a device id held in a DeviceIdStore that
 * expires after inactivity. sessionTime adds the time since startTime to an offset. getDeviceId
 * clears, creates or restores the id depending on how long the store has gone unused.
 */
package app.auth

import android.content.Context
import app.device.VibrationSensor
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.AppPreferences
import com.netflix.mediaclient.util.Inner
import java.util.UUID

class DeviceSession(context: Context) {

    val idStore = DeviceIdStore(context)
    var startTime = 0L
    var offsetMillis = 0L

    val vibrationSensor = VibrationSensor(context)

    val sessionTime: Long
        get() {
            // While startTime is still 0, only offsetMillis is returned; for example, offset 2000
            // with startTime 500 units before now gives 2500.
            val elapsed = if (startTime > 0L) Inner.now() - startTime else 0L
            return offsetMillis + elapsed
        }

    /**
     * A lastUsedAt of 0 counts as 0 inactive time, so it never expires. At or past expiryMillis
     * the id is cleared and null is returned. Otherwise a missing id gets a fresh UUID, which a
     * saved preference value then overrides.
     */
    fun getDeviceId(): String? {
        val store = idStore
        val inactiveTime = if (store.lastUsedAt > 0L) {
            Inner.now() - store.lastUsedAt
        } else {
            0L
        }

        if (inactiveTime >= store.expiryMillis) {
            store.id = null
        } else if (store.id == null) {
            store.id = UUID.randomUUID().toString()
            val savedId = AppPreferences.getString(store.context, deviceIdKey, null)
            if (savedId != null) {
                Log.debug(store.tag, restoredLogPrefix + savedId)
                store.id = savedId
            }
            Log.debug(store.tag, generatedLogPrefix + store.id)
        }
        return store.id
    }

    companion object {
        init {
            // Resets the shared state checked in ControllerMonitor.reportDevice
            ControllerMonitor.controlState = 1935
        }

        private val restoredLogPrefix = ControllerMonitor.decode("")
        private val deviceIdKey = ControllerMonitor.decode("")
        private val generatedLogPrefix = ControllerMonitor.decode("")
    }
}
