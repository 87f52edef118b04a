/*
 * Pairs a present, possibly null string value with a plain non-null label. Equality needs both to
 * match, and the hash and string form include both in that order.
 */
package app.graphql.input

import com.apollographql.apollo3.api.Optional

class NamedFilter(
  value: Optional.Present<String?>,
  val label: String,
) {
  val value: Optional<String?> = value

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NamedFilter) return false

    if (value != other.value) return false

    if (label != other.label) return false

    return true
  }

  override fun hashCode(): Int {
    var result = value.hashCode()
    // Mixing with 31 keeps field order significant: value hash 1 and label hash 2 give 33, while
    // the swap gives 63.
    result = 31 * result + label.hashCode()
    return result
  }

  override fun toString(): String = buildString {
    append(TO_STRING_PREFIX)
    append(value)
    append(SEPARATOR_BEFORE_LABEL)
    append(label)
    append(')')
  }

  private companion object {
    // Text parts of toString, decoded when the class is loaded.
    private val SEPARATOR_BEFORE_LABEL: String = StringDecoder.decode("")
    private val TO_STRING_PREFIX: String = StringDecoder.decode("")
  }
}
