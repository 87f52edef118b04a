package app.graphql

class TypenameHolder(
  val typename: String,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    return when (other) {
      is TypenameHolder -> (this.typename==other.typename)
      else -> false
    }
  }

  override fun hashCode(): Int {
    var result = typename.hashCode()
    return result
  }

  override fun toString(): String {
    return StringBuilder(prefixLabel)
      .append(typename)
      .append(')')
      .toString()
  }

  companion object {
    private lateinit var prefixLabel: String

    @JvmStatic
    fun initStrings(runInit: Boolean) {
      if (runInit) {
        initStrings(false)
      }
      prefixLabel = StringDecoder2.decryptString("")
    }

    init {
      initStrings(false)
    }
  }
}
