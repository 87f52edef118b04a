package app.lifecycle2

import android.content.Context
import app.activity.IntSextet
import app.activity.TelemetryHolder
import app.logging.exclusive.NavigationTracker
import app.logging.exclusive.NavigationTracker2
import com.netflix.mediaclient.service.NetflixPlatform
import kotlin.random.Random

/**
 * The app-quality telemetry client, made with the account's sampling rates in percent (battery, cpu, fps,
 * memory, navigation level, network): when this run falls into the navigation-level sample it follows
 * the SDK's screens through the activity callbacks of the application.
 */
class TelemetryClient(
    context: Context,
    platform: NetflixPlatform,
    sampleRates: IntSextet,
) : TelemetryHolder() {
    val callbackRegistry = ActivityCallbackRegistry(context.applicationContext)

    override val navigationTracker: NavigationTracker? =
        if (Random.nextInt(100) < sampleRates.fifth) NavigationTracker(NavigationTracker2(), {}, {}) else null

    init {
        navigationTracker?.let { callbackRegistry.addListener(it) }
    }
}
