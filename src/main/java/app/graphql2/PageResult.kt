/*
 * Wraps a typename and an optional page fragment as a value type: equal when both fields are
 * equal, hashed with the 31 multiplier and printed between companion-supplied strings that
 * initStrings sets.
 */
package app.graphql2

class PageResult(
  val typename: String,
  val page: DefaultPageFragmentData?
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PageResult) return false
    if (this.typename != other.typename) return false
    if (this.page != other.page) return false
    return true
  }

  override fun hashCode(): Int {
    var result = typename.hashCode()
    // A null page adds 0, so the hash is then just 31 times the typename hash.
    result = 31 * result + page.hashCode()
    return result
  }

  override fun toString(): String = buildString {
    append(separator)
    append(typename)
    append(suffix)
    append(page)
    append(')')
  }

  companion object {
    internal lateinit var typenameMessage: String

    internal lateinit var separator: String

    internal lateinit var suffix: String

    // Decodes the string constants; runs once when the class is loaded.
    @JvmStatic
    public fun initStrings(force: Boolean) {
      if (force) initStrings(false)
      typenameMessage = StringDecoder.decode("")
      separator = StringDecoder.decode("")
      suffix = StringDecoder.decode("")
    }

    init {
      initStrings(false)
    }
  }
}
