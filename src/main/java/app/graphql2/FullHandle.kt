package app.graphql2

data class FullHandle(
    val fullHandle: String?
) {

  override fun toString(): String = StringBuilder(handlePrefix).append(fullHandle).append(')')
      .toString()

  companion object {
    private lateinit var handlePrefix: String

    /** Decodes the label string; a true argument first repeats the call with false. */
    @JvmStatic
    fun initStrings(isInitialized: Boolean) {
      if (isInitialized) {
        initStrings(false)
      }
      handlePrefix = StringDecoder3.decodeString("")
    }

    init {
      initStrings(false)
    }

  }
}
