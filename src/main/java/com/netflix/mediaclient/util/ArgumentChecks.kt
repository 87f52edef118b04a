package com.netflix.mediaclient.util

/** Checks of the arguments a constructor is given. */
object ArgumentChecks {
    @JvmStatic
    fun checkNotNull(value: Any?, name: String?) {
        if (value == null) {
            throw IllegalArgumentException(name)
        }
    }
}
