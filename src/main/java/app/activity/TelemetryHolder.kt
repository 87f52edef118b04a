package app.activity

import android.content.Context
import app.logging.exclusive.NavigationTracker
import com.netflix.mediaclient.service.NetflixPlatform

/**
 * The app-quality telemetry client; [PlatformHolder] keeps the one instance, made once the
 * account's sampling rates are known.
 */
abstract class TelemetryHolder {
    abstract val navigationTracker: NavigationTracker?

    companion object {
        @JvmStatic
        fun getInstance(): TelemetryHolder? = PlatformHolder.platform

        @JvmStatic
        fun init(context: Context, platform: NetflixPlatform) {
            PlatformHolder.init(context, platform)
        }
    }
}
