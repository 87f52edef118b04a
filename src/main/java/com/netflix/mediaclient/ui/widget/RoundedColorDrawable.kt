package com.netflix.mediaclient.ui.widget

/** The widget package's string decoder: it returns the text it is given. */
object RoundedColorDrawable {
    @JvmField
    var decodeSeed = 0

    @JvmField
    var decoderSeed = 0

    @JvmStatic
    fun decodeString(s: String): String = s
}
