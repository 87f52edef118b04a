package com.netflix.mediaclient.service.user

/**
 * Decoder of the hidden strings of this package. It decodes nothing: it returns what it is given.
 */
object ObfuscatedStrings {
    @JvmStatic
    fun decode(s: String): String = s
}
