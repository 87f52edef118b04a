package com.netflix.mediaclient.util

/** Byte arrays written as lower-case hex, two digits a byte. */
object HandleCompanion {
    @JvmStatic
    fun toHex(bytes: ByteArray): String {
        val out = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            out.append(Character.forDigit((b.toInt() shr 4) and 0xF, 16))
            out.append(Character.forDigit(b.toInt() and 0xF, 16))
        }
        return out.toString()
    }

    @JvmStatic
    fun encode(bytes: ByteArray): String = toHex(bytes)
}
