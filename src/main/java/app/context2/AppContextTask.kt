package app.context2

import android.content.Context

/**
 * Carries the app context to the crash handler, which stores the crash there for the next start.
 */
class AppContextTask(@JvmField val context: Context?) {
    companion object {
        @JvmField
        var seed: Int = 0

        /** The string decoder of this package's Java classes: the strings it is given come out unchanged. */
        @JvmStatic
        fun decode(str: String): String = str
    }
}
