package app.context3

import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent

/** The device identity the MSL session authenticates with: the device-auth agent. */
class AuthCallbacks(val deviceAuthAgent: DeviceAuthAgent)
