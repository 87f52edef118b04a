package app.config5

/** The server environment the endpoints are built for; the stored setting holds its code. */
enum class ProfileType(@JvmField val code: Int) {
    DEFAULT(0),
    SECOND(1),
    THIRD(2),
    FOURTH(3);

    val index: Int
        get() = ordinal

    companion object {
        /** Decoder of the package's hidden strings; it returns what it is given. */
        @JvmStatic
        fun decodeString(input: String): String = input
    }
}
