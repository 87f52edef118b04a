package app.graphql2

data class Description2(
    val description: String?
) {

  override fun toString(): String = StringBuilder(descriptionPrefix).append(description).append(
      ')'
  ).toString()

  companion object {
    private lateinit var descriptionPrefix: String

    init {
      initStrings(false)
    }

    /** Decodes the label string; a true argument first repeats the call with false. */
    @JvmStatic
    fun initStrings(isReset: Boolean) {
      if (isReset) {
        initStrings(false)
      }
      descriptionPrefix = StringDecoder3.decodeString("")
    }

  }
}
