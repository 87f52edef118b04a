package app.config

import com.netflix.games.performance.crashreporting.ConfigChangeListener
import com.netflix.games.performance.crashreporting.CrashReporterConfig
import com.netflix.mediaclient.Log
import app.lifecycle.ActivityListener
import app.lifecycle.ActivityProvider
import java.util.UUID

internal abstract class CrashReporterConfigHolder : BaseSignInHandler, ActivityListener {
    val logTag = StringDecryptor.decrypt("")

    lateinit var config: CrashReporterConfig
    var configListener: ConfigChangeListener? = null

    val instanceId = UUID.nameUUIDFromBytes(StringDecryptor.decrypt("").toByteArray()).toString()

    override fun disable(activityProvider: ActivityProvider) {
        Log.debug(logTag, StringDecryptor.decrypt(""))

        config = config.copy(login = false)
        configListener?.onConfigChanged(config)
    }

    override fun enable(activityProvider: ActivityProvider) {
        Log.debug(logTag, StringDecryptor.decrypt(""))

        config = config.copy(login = true)
        configListener?.onConfigChanged(config)
    }

    companion object
}
