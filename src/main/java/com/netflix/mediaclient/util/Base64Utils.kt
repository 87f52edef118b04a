package com.netflix.mediaclient.util

import android.util.Base64

/** Base64 text, as the MSL server sends it, to bytes. */
object Base64Utils {
    @JvmStatic
    fun decode(value: String): ByteArray = Base64.decode(value, Base64.DEFAULT)
}
