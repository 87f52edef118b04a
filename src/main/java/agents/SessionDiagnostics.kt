package agents

/**
 * What the last start and sign-out of the user agent were: the startup workflow it took and the
 * code of the sign-out reason, kept for the diagnostics of the session.
 */
object SessionDiagnostics {
    @JvmStatic
    var startupWorkflow: String? = null

    @JvmStatic
    var logoutReason: Int = -1
        private set

    @JvmStatic
    fun setLogoutReason(code: Int) {
        logoutReason = code
    }
}
