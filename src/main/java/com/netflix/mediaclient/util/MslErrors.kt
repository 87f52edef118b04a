package com.netflix.mediaclient.util

import app.message.ErrorHeader

/** Checks of the internal codes that the MSL server sends in an error header. */
object MslErrors {
    @JvmStatic
    fun matches(error: ErrorHeader?, code: Int): Boolean = error != null && error.code == code
}
