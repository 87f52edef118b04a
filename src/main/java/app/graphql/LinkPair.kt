package app.graphql

class LinkPair(
  val key: String?,
  val url: String?,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    return when (other) {
      is LinkPair -> (this.key==other.key && this.url==other.url)
      else -> false
    }
  }

  override fun hashCode(): Int {
    var result = (key?.hashCode() ?: 0)
    result = 31 * result + (url?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return StringBuilder(prefixLabel)
      .append(key)
      .append(urlSeparator)
      .append(url)
      .append(')')
      .toString()
  }

  companion object {
    private lateinit var urlSeparator: String

    private lateinit var prefixLabel: String

    @JvmStatic
    fun initStrings(runInit: Boolean) {
      if (runInit) {
        initStrings(false)
      }
      prefixLabel = StringDecoder2.decryptString("")
      urlSeparator = StringDecoder2.decryptString("")
    }

    init {
      initStrings(false)
    }
  }
}
