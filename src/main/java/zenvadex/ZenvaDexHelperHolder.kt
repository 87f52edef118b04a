package zenvadex

/**
 * Hands out the cloud save slot helpers.
 */
object ZenvaDexHelperHolder {
    @JvmField
    val helper = ErrorFactory
}
