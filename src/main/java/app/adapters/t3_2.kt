package app.adapters

/** String decoder of the input adapters: the strings it is given come out unchanged. */
object t3_2 {
    @JvmStatic
    fun hSp(str: String): String = str
}
