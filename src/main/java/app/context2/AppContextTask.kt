package app.context2

import android.content.Context

/**
 * Carries the app context to the crash handler, which stores the crash there for the next start.
 */
class AppContextTask(@JvmField val context: Context?)
