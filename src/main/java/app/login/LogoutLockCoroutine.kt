/*
 * Runs the owner's checkAccess through owner.checkMutex, so access checks run one at a time. Its
 * companion only prepares a message string at class load.
 */
package app.login

internal class LogoutLockCoroutine(private val owner: PlayerAccessManager) {

    // Runs the access check while holding the owner's mutex.
    suspend fun run() {
        val mutex = owner.checkMutex
        mutex.lock(null)
        try {
            owner.checkAccess()
        } finally {
            mutex.unlock(null)
        }
    }

    companion object {
        private lateinit var illegalStateMessage: String

        init {
            AccessStatusCallback.seed = 6368
            initMessages(false)
        }

        @JvmStatic
        fun initMessages(reinit: Boolean) {
            if (reinit) {
                initMessages(false)
            }
            illegalStateMessage = AccessStatusCallback.decode("")
        }
    }
}
