package app.auth

/**
 * The client-logging session of the gameplay, started once per process, and whether the stored
 * credentials for it were found.
 */
object SessionRegistry {
    @JvmField
    var session: Long? = null

    @JvmField
    var ready: Boolean = false
}
