package app.activity

/** String decoder of this package's Java classes: the strings it is given come out unchanged. */
object StringCipher {
    @JvmStatic
    fun decode(str: String): String = str
}
