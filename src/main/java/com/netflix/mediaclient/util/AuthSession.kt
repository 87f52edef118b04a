package com.netflix.mediaclient.util

/**
 * The sign-in session state the client-event upload resets when it re-initialises logging for privacy;
 * no state of it stands in this tree, so [reset] has nothing to clear.
 */
object AuthSession {
    @JvmStatic
    fun reset() {
    }
}
