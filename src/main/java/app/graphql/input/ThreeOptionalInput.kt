/*
 * Groups three Apollo Optional values as one input object with structural equals and hashCode over
 * all three in order. toString reads a prefix and separators that the companion fills when the
 * class initialises.
 */
package app.graphql.input

import app.gamesdk.util.HashHelper

import com.apollographql.apollo3.api.Optional

class ThreeOptionalInput(
    val first: Optional<*>,
    val second: Optional<*>,
    val third: Optional<*>,
) {
  /**
   * The type check returns false for null and every other class. The three Optionals are then
   * compared pairwise in declaration order.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ThreeOptionalInput) return false
    return first == other.first &&
        second == other.second &&
        third == other.third
  }

  /**
   * The result is the first hash times 31, then the second field folded in via
   * HashHelper.combineHash with 31, then the third field's hash added. With a first hash of 1, the
   * seed is 31.
   */
  override fun hashCode(): Int {
    var result = first.hashCode() * 31
    result = HashHelper.combineHash(second, result, 31)
    return third.hashCode() + result
  }

  /**
   * The first two fields and their separators go into the builder, while the third field and ')'
   * are handed to ToStringHelper.appendLast.
   */
  override fun toString(): String { return ToStringHelper.appendLast(StringBuilder(prefixLabel).append(first).append(firstSeparator
    ).append(second).append(secondSeparator), third, ')')
  }

  companion object {
    private lateinit var thirdParamName: String
    private lateinit var firstParamName: String
    private lateinit var secondParamName: String
    private lateinit var prefixLabel: String
    private lateinit var firstSeparator: String
    private lateinit var secondSeparator: String
    /**
     * Runs once as part of static initialisation, so the strings are set before any instance's
     * toString can read them.
     */
    init {
      initTripleStrings(false)
    }

    // Fills the string constants; with reinit set they are filled twice.
    @JvmStatic
    fun initTripleStrings(reinit: Boolean) {
      if (reinit) {
        initTripleStrings(false)
      }
      this.thirdParamName = StringDecoder.decode("")
      this.firstParamName = StringDecoder.decode("")
      this.secondParamName = StringDecoder.decode("")
      this.prefixLabel = StringDecoder.decode("")
      this.firstSeparator = StringDecoder.decode("")
      this.secondSeparator = StringDecoder.decode("")
    }
  }
}
