package app.adapters

/** String decoder of the adapters: the strings it is given come out unchanged. */
object StringDecoder {
    @JvmStatic
    fun decode(str: String): String = str
}
