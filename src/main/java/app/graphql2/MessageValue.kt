package app.graphql2

data class MessageValue(
    val message: String
) {

  override fun toString(): String = StringBuilder(valuePrefix).append(message).append(')')
      .toString()

  companion object {
    private lateinit var valuePrefix: String

    private lateinit var messageLabel: String

    init {
      initStrings(false)
    }

    /** Decodes the label strings; a true argument first repeats the call with false. */
    @JvmStatic
    fun initStrings(isChained: Boolean) {
      if (isChained) {
        initStrings(false)
      }
      messageLabel = StringDecoder3.decodeString("")
      valuePrefix = StringDecoder3.decodeString("")
    }

  }
}
