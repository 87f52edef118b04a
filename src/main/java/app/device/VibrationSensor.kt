package app.device

import android.content.Context

/**
 * Whether gameplay events are written for the device's other apps to read; off until the stored
 * setting turns it on.
 */
class VibrationSensor(val context: Context) {
    var enabled: Boolean = false
}
