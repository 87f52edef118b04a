package com.netflix.mediaclient.util

/** Reads Android system properties; null when the property can't be read. */
object PropertyUtil {
    @JvmStatic
    fun read(name: String): String? =
        try {
            Class.forName("android.os.SystemProperties")
                .getMethod("get", String::class.java)
                .invoke(null, name) as String?
        } catch (e: Exception) {
            null
        }
}
