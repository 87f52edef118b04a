/*
 * Stores an NgpSdkConfig as Gson JSON in app preferences and reads it back, filling any null field
 * from a built-in default. saveConfig serializes and writes the config. loadConfig reads and
 * parses it, then merges it through mergeConfigs, and returns the default when the string is
 * missing or will not parse. getConfig keeps the first loadConfig result in cachedConfig. Failures
 * go to the ErrorReporter shared in the companion and are not thrown.
 */
package app.account.sync

import android.content.Context

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.AppPreferences
import com.netflix.mediaclient.util.JsonUtils

import app.graphql.input.ConfigPolicy
import app.graphql.input.ConfigSource

import app.graphql2.NgpSdkConfig
import app.graphql2.SsoSettings
import app.graphql2.TrackingSampleRates

class ConfigStore (private val context: Context) {
    /**
     * Set by the first getConfig call; saveConfig leaves it unchanged, so getConfig shows a later
     * save only after this is set back to null.
     */
    var cachedConfig: NgpSdkConfig? = null

    fun saveConfig(config: NgpSdkConfig?) {
        // A null config is dropped and the stored value stays as it was.
        if (config == null) return

        try {
            val json = JsonUtils.gson.toJson(config).also {
                Log.debug(AccountAgent.decode(""), "${AccountAgent.decode("")}$it")
            }
            // Any exception from toJson, the debug log or this write is reported and swallowed, so
            // callers never see it.
            AppPreferences.putString(context, AccountAgent.decode(""), json)
        } catch (ex: Exception) {
            errorReporter.reportError("${AccountAgent.decode("")}$config", ex)
        }
    }

    fun getConfig(): NgpSdkConfig {
        // loadConfig runs only while cachedConfig is null, and its result is never null, so one
        // call fills the cache until something clears it.
        return cachedConfig ?: loadConfig().also {
            cachedConfig = it
        }
    }

    fun loadConfig(): NgpSdkConfig {
        val json = AppPreferences.getString(context, AccountAgent.decode(""), null)

        // A missing key and a stored empty string both give the built-in default without parsing.
        if (json.isNullOrEmpty()) {
            return defaultConfig
        }

        Log.debug(AccountAgent.decode(""), "${AccountAgent.decode("")}$json")

        try {
            val config: NgpSdkConfig = JsonUtils.gson.fromJson(json, NgpSdkConfig::class.java)
            // Fields that the stored JSON leaves null are filled by mergeConfigs before the config
            // is returned.
            return mergeConfigs(config, defaultConfig)
        } catch (ex: Exception) {
            // Malformed JSON is reported together with the raw string and replaced by the default,
            // not rethrown.
            errorReporter.reportError("${AccountAgent.decode("")}$json", ex)
            return defaultConfig
        }
    }

    /* Merge best available values of the provided config with the default config.
     * Merge at the level of each primitive field (e.g. deviceIdTokenDisabled).
     */
    fun mergeConfigs(config: NgpSdkConfig, default: NgpSdkConfig): NgpSdkConfig {
        // Each SSO field keeps its stored value unless that value is null. For example, stored
        // settings with only ssoDisabled = true become SsoSettings(false, false, true, empty
        // list), and a null androidSdkConfig takes the built-in settings whole.
        val ssoSettings = config.androidSdkConfig?.let {
            val defaultSettings = defaultConfig.androidSdkConfig!!

            SsoSettings(
                deviceIdTokenDisabled = it.deviceIdTokenDisabled ?: defaultSettings.deviceIdTokenDisabled,
                sharedLogoutDisabled = it.sharedLogoutDisabled ?: defaultSettings.sharedLogoutDisabled,
                ssoDisabled = it.ssoDisabled ?: defaultSettings.ssoDisabled,
                ssoRevokedAppPackages = it.ssoRevokedAppPackages ?: defaultSettings.ssoRevokedAppPackages
            )
        } ?: defaultConfig.androidSdkConfig

        // Each other field takes the stored value, or default's value when it is null; a stored
        // false survives, because only null falls through the Elvis operator.
        return NgpSdkConfig(
            androidSdkConfig = ssoSettings,
            appQoeConfig = config.appQoeConfig ?: default.appQoeConfig,
            ngpHomeExperience = config.ngpHomeExperience ?: default.ngpHomeExperience,
            ngpPostLoginNavigation = config.ngpPostLoginNavigation ?: default.ngpPostLoginNavigation,
            isRemoteDebugLoggerEnabled = config.isRemoteDebugLoggerEnabled ?: default.isRemoteDebugLoggerEnabled,
            isPlayerAttributionEnabled = config.isPlayerAttributionEnabled ?: default.isPlayerAttributionEnabled,
            isLegacyGamerProfileIdSupported = config.isLegacyGamerProfileIdSupported ?: default.isLegacyGamerProfileIdSupported,
            isLegacyGamerAccessTokenSupported = config.isLegacyGamerAccessTokenSupported ?: default.isLegacyGamerAccessTokenSupported
        )
    }

    companion object {
        /**
         * A single reporter, shared by every ConfigStore instance and by logError callers.
         */
        private val errorReporter = ErrorReporter()

        fun logError(message: String, error: Exception) = errorReporter.reportError(message, error)

        /**
         * Built once in the init block below. loadConfig returns this same instance on each
         * fallback, and mergeConfigs reads its SSO settings.
         */
        private val defaultConfig: NgpSdkConfig

        init {
            defaultConfig = NgpSdkConfig(
                androidSdkConfig = SsoSettings(
                    deviceIdTokenDisabled = false,
                    sharedLogoutDisabled = false,
                    ssoDisabled = false,
                    ssoRevokedAppPackages = listOf()
                ),
                appQoeConfig = TrackingSampleRates(100, 0, 0, 0, 0, 0),
                ngpHomeExperience = ConfigPolicy.DEFAULT,
                ngpPostLoginNavigation = ConfigSource.DEFAULT,
                isRemoteDebugLoggerEnabled = false,
                isPlayerAttributionEnabled = false,
                isLegacyGamerProfileIdSupported = true,
                isLegacyGamerAccessTokenSupported = true
            )
        }
    }
}
