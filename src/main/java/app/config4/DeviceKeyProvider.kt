package app.config4

import android.content.Context
import android.util.Base64
import app.device.id.AchievementItem as DeviceIdentifier
import com.netflix.mediaclient.util.AppPreferences

/**
 * Keeps the app's secret values in its preferences, encrypted with a key derived from the
 * device's identity.
 */
class DeviceKeyProvider(context: Context, deviceId: DeviceIdentifier) : AbstractServiceConfig(context, deviceId) {
    lateinit var storage: Storage

    override fun initialize() {
        storage = Storage(context, GcmCipher(config))
    }

    class Storage(private val context: Context, private val cipher: AchievementItem) {
        fun write(key: String, value: String) {
            val encrypted = cipher.encrypt(value.toByteArray(Charsets.UTF_8))
            AppPreferences.putString(context, key, Base64.encodeToString(encrypted, Base64.NO_WRAP))
        }

        fun read(key: String): String? {
            val stored = AppPreferences.getString(context, key, null) ?: return null
            return String(cipher.decrypt(Base64.decode(stored, Base64.NO_WRAP)), Charsets.UTF_8)
        }
    }
}
