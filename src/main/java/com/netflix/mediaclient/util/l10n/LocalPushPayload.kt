/*
 * Parses an optional JSON string into a timestamp and a nested JSON object, and builds
 * locale-adjusted Context and Configuration values. All parsing happens once, in the constructor,
 * and timestamp and json are read-only from outside afterwards. The companion functions do not
 * depend on any instance.
 */
package com.netflix.mediaclient.util.l10n

import android.content.Context
import android.content.res.Configuration
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.LocaleManager
import java.util.Locale
import org.json.JSONObject
import unnamed._u6e8u6e6u6e4

class LocalPushPayload(jsonData: String?) {
    private val tag = _u6e8u6e6u6e4.`_۟ۦۥ`(8194)
    private val timestampKey = _u6e8u6e6u6e4.`_۟ۦۥ`(2170)
    private val jsonKey = _u6e8u6e6u6e4.`_۟ۦۥ`(2600)
    private val payload: String? = jsonData

    var timestamp: Long = 0
        private set

    var json: JSONObject? = null
        private set

    init {
        if (payload != null) {
            try {
                val obj = JSONObject(payload)
                if (obj.has(timestampKey)) {
                    // optLong falls back to 0 for a value it cannot read as a number, so timestamp
                    // stays 0 both when the key is absent and when its value is unusable.
                    timestamp = obj.optLong(timestampKey)
                }
                if (obj.has(jsonKey)) {
                    json = obj.optJSONObject(jsonKey)
                    if (json == null) {
                        // the value may also arrive as a JSON-encoded string
                        json = JSONObject(obj.getString(jsonKey))
                    }
                }
            } catch (e: Exception) {
                // Any failure is only logged. Fields set before the failure keep their values, so
                // timestamp can be filled while json stays null.
                Log.info(tag, "can't parse local push payload")
            }
        }
    }

    companion object {
        @JvmStatic
        fun localizedContext(context: Context): Context {
            val localeManager = LocaleManager.getInstance(context)
            // Copying the configuration leaves the original context's resources unchanged; only
            // the returned context sees the new locale.
            val configuration = Configuration(context.resources.configuration)
            configuration.setLocale(localeManager.resolveCurrentLocale().locale)
            return context.createConfigurationContext(configuration)
        }

        @JvmStatic
        fun applyLocale(configuration: Configuration, locale: Locale?): Configuration {
            // The locale is written only when the configuration holds no locales and locale is
            // non-null; otherwise the configuration comes back untouched.
            if (configuration.locales.isEmpty) {
                if (locale != null) {
                    configuration.locale = locale
                }
            }
            return configuration
        }
    }
}
