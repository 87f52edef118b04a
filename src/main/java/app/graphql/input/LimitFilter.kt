/*
 * Wraps a required, non-null integer limit that is always present, and derives equality, hashing
 * and string form from that single value.
 */
package app.graphql.input

import com.apollographql.apollo3.api.Optional

class LimitFilter(
  value: Optional.Present<Int>,
) {
  val value: Optional<Int> = value

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LimitFilter) return false

    if (value != other.value) return false

    return true
  }

  override fun hashCode(): Int {
    return value.hashCode()
  }

  /**
   * Output is the decoded prefix, then the Optional's own string form, then a closing parenthesis.
   */
  override fun toString(): String = buildString {
    append(TO_STRING_PREFIX)
    append(value)
    append(')')
  }

  private companion object {
    // Text part of toString, decoded when the class is loaded.
    private val TO_STRING_PREFIX: String = StringDecoder.decode("")
  }
}
