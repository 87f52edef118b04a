package com.netflix.mediaclient.service.deviceauth

import app.device.id.DeviceIdBuilder
import com.netflix.mediaclient.service.Agent

/** The agent that provisions DRM and keeps the device identity and SSO token. */
interface DeviceAuthAgent : Agent {
    fun getDeviceIdBuilder(): DeviceIdBuilder

    fun getDeviceId(): String?

    fun setDeviceId(deviceId: String)

    fun storeSsoToken(ssoToken: String)

    fun getDeviceType(): Int

    fun isEnabled(): Boolean

    fun prepare()

    /** The system id of the device's DRM certificate; 0 when it is not known. */
    fun certificateId(): Int = 0
}
