package app.adapters2

/** String decoder and state of the response adapters: the strings it is given come out unchanged. */
object ItemListAdapter5 {
    @JvmField
    var seed: Int = 0

    @JvmField
    var counter: Int = 0

    @JvmField
    var jhtState: Int = 0

    @JvmField
    var stringKey: Int = 0

    @JvmStatic
    fun decodeString(str: String): String = str

    @JvmStatic
    fun decode(str: String): String = str
}
