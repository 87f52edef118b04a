/*
 * Pairs a GraphQL typename with a nullable FullHandle and gives the pair value semantics. Equality
 * needs both fields to match. toString joins the prefix, typename, separator and handle, and the
 * companion assigns those strings once at class initialization.
 */
package app.graphql2

class HandleRef(
  val typename: String,
  val handle: FullHandle?,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    return when (other) {
      is HandleRef -> (this.typename==other.typename && this.handle==other.handle)
      else -> false
    }
  }

  override fun hashCode(): Int {
    var result = typename.hashCode()
    // A null handle adds 0 here, so the result is just 31 times the typename hash.
    result = 31 * result + (handle?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return StringBuilder(toStringPrefix)
      .append(typename)
      .append(separator)
      .append(handle)
      .append(')')
      .toString()
  }

  companion object {
    private lateinit var separator: String

    private lateinit var toStringPrefix: String

    private lateinit var nullCheckMessage: String

    /**
     * With true it first recurses once with false, so every field is assigned twice. With false
     * each field is assigned once.
     */
    @JvmStatic
    fun initStrings(runInit: Boolean) {
      if (runInit) {
        initStrings(false)
      }
      nullCheckMessage = StringDecoder3.decode("")
      toStringPrefix = StringDecoder3.decode("")
      separator = StringDecoder3.decode("")
    }

    init {
      initStrings(false)
    }
  }
}
