package app.lifecycle

/**
 * Knows the app's activities; handed to listeners when the app moves to the foreground or the
 * background.
 */
interface ActivityProvider
