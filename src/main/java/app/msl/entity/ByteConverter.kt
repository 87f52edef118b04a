package app.msl.entity

import android.util.Base64

/** The text form of the MSL key bytes: base64 without line breaks. */
object ByteConverter {
    @JvmStatic
    fun decode(text: String): ByteArray = Base64.decode(text, Base64.NO_WRAP)

    @JvmStatic
    fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)

    /** The bytes for a log line; no bytes give "null". */
    @JvmStatic
    fun format(bytes: ByteArray?): String = if (bytes == null) "null" else encode(bytes)
}
