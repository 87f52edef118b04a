/*
 * Holds optional sunset information: a date of unspecified type and a nullable warning flag.
 * Either field may be null, a null matches only another null in equals, and each null contributes
 * 0 to the hash.
 */
package app.graphql2

class SunsetInfo(
  val sunsetDate: Any?,
  val displaySunsetWarning: Boolean?,
) {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SunsetInfo) return false
    if (sunsetDate != other.sunsetDate) return false
    if (displaySunsetWarning != other.displaySunsetWarning) return false
    return true
  }

  /**
   * A null date with a true warning gives 31*0 + 1231 = 1231, because Boolean true hashes to 1231
   * and false hashes to 1237.
   */
  public override fun hashCode(): Int {
    var result = sunsetDate?.hashCode() ?: 0
    result = 31 * result + (displaySunsetWarning?.hashCode() ?: 0)
    return result
  }

  /**
   * A null field is printed as "null" by StringBuilder.append, so the output always contains both
   * slots.
   */
  public override fun toString(): String = StringBuilder(prefixLabel)
      .append(sunsetDate).append(displayLabel).append(displaySunsetWarning)
      .append(')').toString()

  public companion object {
    private lateinit var prefixLabel: String

    private lateinit var displayLabel: String

    init {
      initStrings(requiresInit = false)
    }

    // Decodes this class's string constants.
    @JvmStatic
    fun initStrings(requiresInit: Boolean) {
      // With true, both labels are assigned by the nested call and then assigned again.
      if (requiresInit) {
        initStrings(false)
      }
      prefixLabel = StringDecoder.decode("")
      displayLabel = StringDecoder.decode("")
    }
  }
}
