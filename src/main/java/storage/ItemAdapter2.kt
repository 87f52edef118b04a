package storage

/**
 * Decoder of this package's hidden strings; it holds no key and hands back what it is given.
 */
object ItemAdapter2 {
    @JvmStatic
    fun decode(encoded: String): String = encoded
}
