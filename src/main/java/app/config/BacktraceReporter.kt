/*
 * Sets up a Backtrace crash client and passes crash attributes, breadcrumbs and handled exceptions
 * to it. initialize must run first: it builds the CrashReporterConfig, registers for lifecycle
 * callbacks, and creates the on-disk database and client. client is stored only at the end, so
 * until initialize returns every other method skips the client. Foreground and background
 * callbacks, and setGameId, update attributes on both the live client and the database. Two system
 * properties can redirect the upload endpoint and the metrics host.
 */
package app.config

import android.content.Context
import app.device.id.DeviceIdBase
import app.lifecycle.ActivityProvider
import app.lifecycle.ActivityTracker
import backtraceio.library.BacktraceClient
import backtraceio.library.BacktraceCredentials
import backtraceio.library.BacktraceDatabase
import backtraceio.library.enums.BacktraceBreadcrumbType
import backtraceio.library.models.BacktraceExceptionHandler
import backtraceio.library.models.BacktraceMetricsSettings
import backtraceio.library.models.database.BacktraceDatabaseSettings
import com.netflix.games.performance.crashreporting.CrashReporterConfig
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.AppUtils
import com.netflix.mediaclient.util.DeviceUtils
import java.util.EnumSet
import unnamed.StringTable

class BacktraceReporter : CrashReporterConfigHolder() {
    lateinit var database: BacktraceDatabase
    var client: BacktraceClient? = null

    fun initialize(context: Context, appState: ActivityTracker, titleId: String) {
        val applicationContext = context.applicationContext
        val appContext = applicationContext.applicationContext
        val hasActivities = appState.hasActivities()
        val decodedString = CrashReporterConfig.xorKey
        val packageName = appContext.packageName
        val appVersion = AppUtils.getVersionName(appContext)
        val buildVersion = AppUtils.getBuildVersion(appContext)
        val deviceIdString = DeviceIdBase.buildDeviceString()
        val platformName = DeviceUtils.getDeviceModel()
        // hasActivities is captured once here; later changes arrive through the lifecycle listener
        // registered on the next line.
        config = CrashReporterConfig(titleId, packageName, appVersion, buildVersion, deviceIdString, platformName, null, hasActivities)
        appState.addListener(this)
        Log.debug(logTag, StringDecryptor.decrypt("") + titleId)
        // the setting points the upload at this machine; without it the hidden endpoint stands
        val endpoint = System.getProperty(ENDPOINT_SETTING) ?: StringDecryptor.decrypt("")
        // The credentials URL is the endpoint, then titleId, then a fixed suffix, so an
        // ENDPOINT_SETTING value must hold only the part before the title id.
        val backtraceCredentials = BacktraceCredentials(endpoint + titleId + StringDecryptor.decrypt(""))
        // Reports are stored under the app's cache directory, which Android may clear.
        val dbPath = applicationContext.cacheDir.absolutePath + StringDecryptor.decrypt("")
        val databaseSettings = BacktraceDatabaseSettings(dbPath)

        val attribMap: MutableMap<String, Any?> = mutableMapOf(
            StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("") to config.applicationId,
            StringDecryptor.decrypt("") to config.applicationVersion,
            StringDecryptor.decrypt("") to config.applicationBuildVersion,
            StringDecryptor.decrypt("") to config.deviceOSVersion,
            StringDecryptor.decrypt("") to config.deviceModel,
        )
        // instanceId from CrashReporterConfigHolder is added after the map is built; the adapter's
        // getSymbolicationId returns the same value.
        attribMap[StringDecryptor.decrypt("")] = instanceId

        Log.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + instanceId)
        // The database is created before the client because the client is built with it;
        // addAttribute later writes to both.
        database = BacktraceDatabase(applicationContext, databaseSettings)
        val backtraceClient = BacktraceClient(applicationContext, backtraceCredentials, database, attribMap)
        backtraceClient.enableProguard()
        // Uncaught exceptions go to this client from here on, before ANR and native handling are
        // enabled.
        BacktraceExceptionHandler.enable(backtraceClient)
        backtraceClient.enableBreadcrumbs(applicationContext.applicationContext, EnumSet.of(BacktraceBreadcrumbType.MANUAL))
        // When METRICS_SETTING is set, its value is passed as the second argument; otherwise the
        // library default settings are used.
        val metricsSettings = System.getProperty(METRICS_SETTING)?.let { BacktraceMetricsSettings(backtraceCredentials, it) }
            ?: BacktraceMetricsSettings(backtraceCredentials)
        backtraceClient.metrics.enable(metricsSettings)
        backtraceClient.enableAnr()
        backtraceClient.enableNativeIntegration()
        // Assigned last, so if any earlier step throws, client stays null and the other methods
        // skip it.
        client = backtraceClient
        Log.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
    }

    override fun onBackground(provider: ActivityProvider) {
        super.onBackground(provider)
        // super runs first, then the background state is recorded as an attribute taken from a
        // string table entry; onForeground does the same with another entry.
        addAttribute(StringDecryptor.decrypt(""), StringDecryptor.decrypt(StringTable.getString(4828)))
    }

    fun setGameId(gameId: String?) {
        Log.debug(logTag, StringDecryptor.decrypt("") + gameId)
        // config is replaced by a copy rather than changed, and the registered listener, if any,
        // receives the new object. A null gameId is stored as an empty attribute value.
        config = config.copy(playerId = gameId)
        configListener?.onConfigChanged(config)
        addAttribute(StringDecryptor.decrypt(""), config.playerId ?: "")
    }

    override fun addAttribute(key: String, value: String) {
        Log.debug(
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("") + key + StringDecryptor.decrypt("") + value + StringDecryptor.decrypt("")
        )
        // database is touched only after client is known to be set, so the lateinit is never read
        // before initialize has assigned it.
        client?.let {
            it.attributes[key] = value
            database.addAttribute(key, value)
        }
    }

    override fun onForeground(provider: ActivityProvider) {
        super.onForeground(provider)
        addAttribute(StringDecryptor.decrypt(""), StringDecryptor.decrypt(StringTable.getString(4830)))
    }

    override fun leaveBreadcrumb(breadcrumb: String) {
        Log.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + breadcrumb)
        client?.addBreadcrumb(breadcrumb)
    }

    override fun logHandledException(e: Throwable) {
        // A Throwable that is not an Exception, such as an Error, is wrapped because send is given
        // an Exception.
        client?.send(if (e is Exception) e else Exception(e))
    }

    companion object {
        /** System property naming the crash upload endpoint (the part before the title id). */
        const val ENDPOINT_SETTING = "nfg.crash.endpoint"

        /** System property naming the host the crash reporter's metrics go to, in place of the library's own. */
        const val METRICS_SETTING = "nfg.crash.metrics"
    }
}
