package app.config4

/**
 * Holds the store of the app's secret values once the user agent has set it up from the device's
 * identity.
 */
object AgentContract {
    @JvmStatic
    lateinit var support: DeviceKeyProvider
}
