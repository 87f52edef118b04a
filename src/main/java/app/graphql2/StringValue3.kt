/*
 * Wraps one nullable string and bases equality and hashing on it alone. Null hashes to 0, and
 * toString places the value between a decoded prefix and ')'.
 */
package app.graphql2

public class StringValue3(
  public val `value`: String?,
) {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StringValue3) return false
    if (value != other.value) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = value?.hashCode() ?: 0
    return result
  }

  public override fun toString(): String = buildString {
    append(toStringPrefix)
    append(value)
    append(')')
  }

  public companion object {
    private lateinit var toStringPrefix: String

    @JvmStatic
    public fun initStrings(decodeTwice: Boolean) {
      if (decodeTwice) {
        initStrings(false)
      }
      toStringPrefix = StringDecoder3.decodeString("")
    }

    init {
      initStrings(false)
    }
  }
}
