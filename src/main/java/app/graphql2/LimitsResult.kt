/*
 * Pairs a typename with optional limits and an optional limits-exceeded error, giving them value
 * equality, a combined hash and a labelled text form. The label pieces live in companion fields
 * assigned by initStrings, which the companion initializer calls before any instance can print.
 */
package app.graphql2

class LimitsResult(
  val typename: String,
  val limits: TokenWrapper?,
  val limitsExceededError: ReasonMessage?
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LimitsResult) return false
    if (this.typename != other.typename) return false
    if (this.limits != other.limits) return false
    if (this.limitsExceededError != other.limitsExceededError) return false
    return true
  }

  override fun hashCode(): Int {
    var result = typename.hashCode()
    // A null limits or error contributes 0 here; with typename hash h and both nulls, the result
    // is 31*31*h = 961h.
    result = 31 * result + limits.hashCode()
    result = 31 * result + limitsExceededError.hashCode()
    return result
  }

  override fun toString(): String = buildString {
    append(suffixLimits)
    append(typename)
    append(separator)
    append(limits)
    append(middle)
    // A null error is appended as the text null.
    append(limitsExceededError)
    append(')')
  }

  companion object {
    internal lateinit var suffixLimits: String

    internal lateinit var typenameMessage: String

    internal lateinit var separator: String

    internal lateinit var middle: String

    // Decodes the string constants; runs once when the class is loaded.
    @JvmStatic
    public fun initStrings(force: Boolean) {
      if (force) initStrings(false)
      middle = StringDecoder.decode("")
      suffixLimits = StringDecoder.decode("")
      typenameMessage = StringDecoder.decode("")
      separator = StringDecoder.decode("")
    }

    init {
      initStrings(false)
    }
  }
}
