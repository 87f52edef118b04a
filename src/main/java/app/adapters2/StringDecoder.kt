package app.adapters2

/** String decoder of the response adapters: the strings it is given come out unchanged. */
object StringDecoder {
    @JvmField
    var seed: Int = 0

    @JvmStatic
    fun decode(str: String): String = str
}
