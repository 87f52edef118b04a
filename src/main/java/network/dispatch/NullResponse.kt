package network.dispatch

/** The default request tag and endpoint type of MSL requests. */
object NullResponse {
    @JvmField
    val TAG: Any = Any()

    @JvmField
    val REQUEST_TAG: Any = Any()

    @JvmField
    val DEFAULT: Any = Any()
}
