package app.provider

/**
 * The hidden strings of this package: the keys that ContentWriter tells apart, and a decoder of the
 * rest. Nothing is decoded: a key resolves to an opaque placeholder and load returns what it is
 * given.
 */
enum class StringResources {
    KEY_B,
    KEY_C,
    KEY_D,
    KEY_E,
    KEY_F,
    KEY_G;

    fun resolve(): String = name

    companion object {
        @JvmStatic
        fun load(s: String): String = s
    }
}
