package app.lifecycle

/**
 * Told when the app moves to the foreground (its first activity starts) and to the background
 * (its last activity stops).
 */
interface ActivityListener {
    fun onForeground(activityProvider: ActivityProvider)

    fun onBackground(activityProvider: ActivityProvider)
}
