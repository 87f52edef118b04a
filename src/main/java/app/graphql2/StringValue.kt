package app.graphql2

data class StringValue(
    val value: String?
) {

  override fun toString(): String = StringBuilder(valuePrefix).append(value).append(')').toString()

  companion object {
    private lateinit var valuePrefix: String

    /** Decodes the label string; a true argument first repeats the call with false. */
    @JvmStatic
    fun initStrings(isOne: Boolean) {
        if (isOne) {
            initStrings(false)
        }
        valuePrefix = StringDecoder3.decodeString("")
    }

    init {
      initStrings(false)
    }
  }
}
