package app.items

import app.auth.ResultCallback

/** Defaults of the access check: by default no callback follows the logged result. */
object ItemDefaults {
    @JvmField
    val DEFAULT: ResultCallback? = null
}
