package app.auth

import android.hardware.input.InputManager

/**
 * Hands the input devices that are connected or changed to the controller monitor, and forgets
 * the ones that are disconnected.
 */
class DeviceListener(private val monitor: ControllerMonitor) : InputManager.InputDeviceListener {
    override fun onInputDeviceAdded(deviceId: Int) {
        monitor.reportDevice(deviceId)
    }

    override fun onInputDeviceRemoved(deviceId: Int) {
        monitor.controllers.remove(deviceId)
    }

    override fun onInputDeviceChanged(deviceId: Int) {
        monitor.reportDevice(deviceId)
    }
}
