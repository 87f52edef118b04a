package com.netflix.mediaclient.service.msl.volley

// Per-package decoder of the hidden strings: decodes nothing and returns what it is given.
object StringDecoder {
    @JvmField
    var seed: Int = 0

    @JvmStatic
    fun decode(input: String): String = input
}
