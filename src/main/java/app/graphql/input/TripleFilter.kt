/*
 * Holds three present, nullable strings by position. equals checks first, second, then third and
 * returns at the first difference, and hashCode and toString walk the same order.
 */
package app.graphql.input

import com.apollographql.apollo3.api.Optional

class TripleFilter(
  first: Optional.Present<String?>,
  second: Optional.Present<String?>,
  third: Optional.Present<String?>,
) {
  val first: Optional<String?> = first
  val second: Optional<String?> = second
  val third: Optional<String?> = third

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TripleFilter) return false

    if (first != other.first) return false

    if (second != other.second) return false

    if (third != other.third) return false

    return true
  }

  override fun hashCode(): Int {
    var result = first.hashCode()
    result = 31 * result + second.hashCode()
    // With slot hashes 1, 2 and 3 the fold gives 31*(31*1+2)+3 = 1026.
    result = 31 * result + third.hashCode()
    return result
  }

  /**
   * Each separator is appended before the slot it names, and the order of declarations in the
   * companion object does not affect the output.
   */
  override fun toString(): String = buildString {
    append(TO_STRING_PREFIX)
    append(first)
    append(SEPARATOR_BEFORE_SECOND)
    append(second)
    append(SEPARATOR_BEFORE_THIRD)
    append(third)
    append(')')
  }

  private companion object {
    // Text parts of toString, decoded when the class is loaded.
    private val SEPARATOR_BEFORE_SECOND: String = StringDecoder.decode("")
    private val TO_STRING_PREFIX: String = StringDecoder.decode("")
    private val SEPARATOR_BEFORE_THIRD: String = StringDecoder.decode("")
  }
}
