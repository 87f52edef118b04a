package com.netflix.mediaclient.util

import java.util.UUID

/** The DRM scheme the app works with (Widevine) and the id it is known under. */
object AppInfo {
    @JvmField
    val drmSchemeUuid: UUID = UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L)

    @JvmField
    val uuid: UUID = drmSchemeUuid

    /** Loads this holder before the DRM classes read from it. */
    @JvmStatic
    fun ensureInitialized() {
    }
}
