/*
 * Holds optional minimum and maximum lengths and an optional validation pattern, with equality
 * over all three fields. toString joins them with three decoded strings, which the companion sets
 * at class load.
 */
package app.graphql2

public class TextConstraints(
  public val minLength: Int?,
  public val maxLength: Int?,
  public val validationPattern: String?,
) {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TextConstraints) return false
    if (minLength != other.minLength) return false
    if (maxLength != other.maxLength) return false
    if (validationPattern != other.validationPattern) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = minLength?.hashCode() ?: 0
    result = 31 * result + (maxLength?.hashCode() ?: 0)
    // Nulls count as 0. For minLength 2, maxLength 5 and no pattern, the steps are 2, then 31 * 2
    // + 5 = 67, then 31 * 67 + 0 = 2077.
    result = 31 * result + (validationPattern?.hashCode() ?: 0)
    return result
  }

  public override fun toString(): String = buildString {
    append(toStringPrefix)
    append(minLength)
    append(toStringSeparator)
    append(maxLength)
    append(toStringSuffix)
    append(validationPattern)
    append(')')
  }

  public companion object {
    private lateinit var toStringPrefix: String

    private lateinit var toStringSeparator: String

    private lateinit var toStringSuffix: String

    @JvmStatic
    public fun initStrings(decodeTwice: Boolean) {
      if (decodeTwice) {
        initStrings(false)
      }
      toStringPrefix = StringDecoder3.decodeString("")
      toStringSeparator = StringDecoder3.decodeString("")
      toStringSuffix = StringDecoder3.decodeString("")
    }

    init {
      initStrings(false)
    }
  }
}
