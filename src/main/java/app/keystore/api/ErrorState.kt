package app.keystore.api

/** Per-class decoder of this package's hidden strings: decodes nothing and returns what it is given. */
class ErrorState {
    companion object {
        @JvmStatic
        fun decode(input: String): String = input
    }
}
