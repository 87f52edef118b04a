package app.auth

import android.content.Context

/**
 * Holds the Android context that the access check stores the token renewal time through.
 */
class AuthContextHelper(@JvmField val context: Context) : ContextProvider
