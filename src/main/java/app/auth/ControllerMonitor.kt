/*
 * Detects game controllers among the system's input devices and logs one
 * ExternalControllerConnected event per detected controller, describing which buttons, sticks,
 * triggers and extras it offers. Construction registers a DeviceListener on the main looper.
 * scanDevices walks every current device id through reportDevice, which skips anything without a
 * gamepad or joystick source, probes capabilities, records the event in controllers and sends it
 * to Logger. The companion holds two shared helpers: a key-presence check used by the probes, and
 * a string decoder that the auth classes use for their text constants.
 */
package app.auth

import android.content.Context
import android.hardware.Sensor
import android.hardware.input.InputManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.mobile.ExternalControllerConnected
import com.netflix.cl.model.game.mobile.ControllerCharacteristics

/**
 * sessionIdProvider is invoked once per reported controller, so each event carries whatever id it
 * returns at that moment, possibly null.
 */
class ControllerMonitor(
    context: Context,
    val sessionIdProvider: () -> String?,
) {

    /**
     * Keyed by input device id; reporting the same id again replaces the earlier entry.
     */
    val controllers = mutableMapOf<Int, ExternalControllerConnected>()

    init {
        val listener = DeviceListener(this)
        // If the InputManager service is unavailable, the ?. call skips registration and leaves
        // scanDevices as the only way devices get reported; the Handler makes the listener's
        // callbacks run on the main thread.
        ContextCompat.getSystemService(context, InputManager::class.java)
            ?.registerInputDeviceListener(
                listener,
                Handler(Looper.getMainLooper()),
            )
    }

    /**
     * Calling this again logs a fresh event for each controller, because reportDevice does not
     * skip ids already present in controllers.
     */
    fun scanDevices() {
        InputDevice.getDeviceIds().forEach { reportDevice(it) }
    }

    fun reportDevice(id: Int) {
        // getDevice returns null for an id that has gone away between getDeviceIds and this call;
        // such ids are ignored.
        val dev = InputDevice.getDevice(id) ?: return
        // The infix and binds tighter than !=, so each test masks the source bits: a device passes
        // if all bits of SOURCE_GAMEPAD or all bits of SOURCE_JOYSTICK are set, and a device with
        // neither returns here.
        if (dev.sources and InputDevice.SOURCE_GAMEPAD != InputDevice.SOURCE_GAMEPAD
            && dev.sources and InputDevice.SOURCE_JOYSTICK != InputDevice.SOURCE_JOYSTICK
        ) {
            return
        }

        // The event's vendor field receives the device's display name, not a numeric vendor id.
        val vendor = dev.name
        val layout = dev.keyCharacterMap

        // A d-pad counts if all four direction keys are present or if the device exposes both hat
        // axes.
        val hasDpad = dev.hasAllKeys(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN,
            KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT)
                || (dev.getMotionRange(MotionEvent.AXIS_HAT_X) != null && dev.getMotionRange(MotionEvent.AXIS_HAT_Y) != null)
        val hasFaceButtons = dev.hasAllKeys(KeyEvent.KEYCODE_BUTTON_A, KeyEvent.KEYCODE_BUTTON_B,
            KeyEvent.KEYCODE_BUTTON_X, KeyEvent.KEYCODE_BUTTON_Y)
        val hasL1 = dev.hasAllKeys(KeyEvent.KEYCODE_BUTTON_L1)
        val hasR1 = dev.hasAllKeys(KeyEvent.KEYCODE_BUTTON_R1)
        // A trigger counts as present if there is either a button key code or an analog trigger
        // axis.
        val hasL2 = dev.hasAllKeys(KeyEvent.KEYCODE_BUTTON_L2) || dev.getMotionRange(MotionEvent.AXIS_LTRIGGER) != null
        // hasR2 is false only when neither the R2 key nor the right-trigger axis exists, mirroring
        // hasL2.
        val hasR2 = if (!dev.hasAllKeys(KeyEvent.KEYCODE_BUTTON_R2) && dev.getMotionRange(MotionEvent.AXIS_RTRIGGER) == null) {
            // controlState always holds 0x78f here, so this loop is never entered
            if (controlState xor 0x78f != 0) {
                while (true) {
                    val state = controlState
                    when (state + 156) {
                        10 -> while (true) {
                            controlState = controlState shr 8
                        }
                        17 -> while (true) {
                            controlState += state
                        }
                        56 -> controlState = state + state
                    }
                }
            }
            false
        } else {
            true
        }
        val hasHome = dev.hasAllKeys(KeyEvent.KEYCODE_HOME) || dev.hasAllKeys(KeyEvent.KEYCODE_BUTTON_MODE)
        val hasLeftStick = dev.getMotionRange(MotionEvent.AXIS_X) != null
                && dev.getMotionRange(MotionEvent.AXIS_Y) != null
        // The right stick is detected from either axis pairing: HAT_X with RZ, or RX with RY.
        val hasRightStick = (dev.getMotionRange(MotionEvent.AXIS_HAT_X) != null
                && dev.getMotionRange(MotionEvent.AXIS_RZ) != null)
                || (dev.getMotionRange(MotionEvent.AXIS_RX) != null && dev.getMotionRange(MotionEvent.AXIS_RY) != null)
        val hasMic = dev.hasMicrophone()
        // VibratorManager is only available from API 31 (S); older releases fall back to the
        // single per-device Vibrator.
        val hasRumble = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            dev.vibratorManager.vibratorIds.isNotEmpty()
        } else {
            dev.vibrator.hasVibrator()
        }
        // The gyroscope lookup needs the per-device SensorManager added in API 31, so earlier
        // releases always report no IMU.
        val hasImu = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            dev.sensorManager.getSensorList(Sensor.TYPE_GYROSCOPE).isNotEmpty()
        } else {
            false
        }

        val controllerNum = dev.controllerNumber.toLong()

        // The arguments are positional, so their order must keep matching
        // ControllerCharacteristics' parameter order; swapping two booleans would still compile
        // but would mislabel capabilities.
        val character = ControllerCharacteristics(hasFaceButtons, hasDpad, hasL1, hasImu, hasR2,
            hasR1, hasRightStick, hasRumble, hasLeftStick, hasL2, hasHome, hasMic,
        )

        // The product id is sent as its decimal text, and the controller number is widened to
        // Long.
        ExternalControllerConnected(character, dev.productId.toString(), vendor, controllerNum, sessionIdProvider()).also {
            controllers[id] = it
            Logger.INSTANCE.logEvent(it)
        }
    }

    companion object {
        @JvmField
        var controlState = 1935

        /**
         * Filled by decode on its first use and reused by every later call.
         */
        @JvmField
        var keyTable: CharArray? = null

        /**
         * hasKeys answers one Boolean per code, and the result is true only when none of them is
         * false, so a call with no codes yields true.
         */
        @JvmStatic
        fun InputDevice.hasAllKeys(vararg códigos: Int): Boolean {
            return !hasKeys(*códigos).contains(false)
        }

        /**
         * Each output char is the input char XORed with the table entry at the same index. The
         * table has 32767 entries, so a longer input runs past it and throws an index exception.
         * Running decode on its own output gives back the input, since XOR with the same value
         * undoes itself.
         */
        @JvmStatic
        fun decode(s: String): String {
            if (keyTable == null) {
                // Entries follow a fixed recurrence seeded with 3, so every build yields the same
                // table.
                val table = CharArray(32767)
                keyTable = table
                var value = 3
                for (i in 0 until 32767) {
                    value = (value + (value xor i) + 34) % 63
                    table[i] = value.toChar()
                }
            }
            val table = keyTable!!
            val out = CharArray(s.length)
            val chars = s.toCharArray()
            for (i in s.indices) {
                // out starts as NUL chars, so adding the XOR result to out[i] simply stores that
                // code as a Char.
                out[i] = out[i] + (chars[i].code xor table[i].code)
            }
            return String(out)
        }
    }
}
