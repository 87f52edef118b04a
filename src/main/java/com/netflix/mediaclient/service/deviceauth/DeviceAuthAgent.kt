package com.netflix.mediaclient.service.deviceauth

import app.device.id.DeviceIdBuilder

/** The agent that provisions DRM and keeps the device identity and SSO token. */
interface DeviceAuthAgent {
    fun getDeviceIdBuilder(): DeviceIdBuilder

    fun getDeviceId(): String?

    fun setDeviceId(deviceId: String)

    fun storeSsoToken(ssoToken: String)

    fun getDeviceType(): Int

    fun isEnabled(): Boolean

    fun prepare()
}
