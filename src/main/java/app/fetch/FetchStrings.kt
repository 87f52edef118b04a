package app.fetch

/** String decoder of the fetchers: the strings it is given come out unchanged. */
object FetchStrings {
    @JvmStatic
    fun decode(str: String): String = str
}
