/*
 * Keeps the crash reporter config in step with the app's foreground state. Each foreground or
 * background event replaces config with a copy whose applicationIsInForeground flag is updated,
 * then pushes that copy to the listener if one is set. config must be assigned before either event
 * arrives, or the lateinit read throws.
 */
package app.config

import com.netflix.games.performance.crashreporting.ConfigChangeListener
import com.netflix.games.performance.crashreporting.CrashReporterConfig
import com.netflix.mediaclient.Log
import app.lifecycle.ActivityListener
import app.lifecycle.ActivityProvider
import java.util.UUID

abstract class CrashReporterConfigHolder : Breadcrumbs, ActivityListener {
    val logTag = StringDecryptor.decrypt("")

    lateinit var config: CrashReporterConfig
    var configListener: ConfigChangeListener? = null

    /**
     * nameUUIDFromBytes builds a name-based UUID, so the same input bytes give the same id on
     * every run.
     */
    val instanceId = UUID.nameUUIDFromBytes(StringDecryptor.decrypt("").toByteArray()).toString()

    override fun onBackground(activityProvider: ActivityProvider) {
        Log.debug(logTag, StringDecryptor.decrypt(""))

        config = config.copy(applicationIsInForeground = false)
        configListener?.onConfigChanged(config)
    }

    override fun onForeground(activityProvider: ActivityProvider) {
        Log.debug(logTag, StringDecryptor.decrypt(""))

        config = config.copy(applicationIsInForeground = true)
        configListener?.onConfigChanged(config)
    }

    companion object
}
