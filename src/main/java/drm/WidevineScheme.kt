package drm

import com.netflix.mediaclient.util.AppInfo
import java.util.UUID

/** The Widevine DRM scheme. */
object WidevineScheme {
    @JvmField
    val uuid: UUID = AppInfo.drmSchemeUuid
}
