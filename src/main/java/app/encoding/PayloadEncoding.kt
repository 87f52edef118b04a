package app.encoding

import java.util.Base64

/**
 * Base64 form of the cloud save payloads, as the slot containers carry them.
 */
object PayloadEncoding {
    @JvmStatic
    fun encode(data: ByteArray?): String? = data?.let { Base64.getEncoder().encodeToString(it) }

    @JvmStatic
    fun decode(data: String?): ByteArray? = data?.let { Base64.getDecoder().decode(it) }
}
