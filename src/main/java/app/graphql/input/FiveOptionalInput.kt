/*
 * Holds five Apollo Optional values as one input object. Three of them are typed: a Category, a
 * nullable list of nullable Category, and a nested SixOptionalInput. Equality and hashing cover
 * all five fields in declaration order, so equal contents give equal hashes. toString builds its
 * text from prefix and separator strings that the companion fills during class initialisation.
 */
package app.graphql.input

import app.gamesdk.util.HashHelper

import com.apollographql.apollo3.api.Optional

class FiveOptionalInput(
    val first: Optional<*>,
    val second: Optional<Category?>,
    val third: Optional<List<Category?>?>,
    val fourth: Optional<SixOptionalInput?>,
    val fifth: Optional<*>,
) {
  /**
   * Null and instances of other classes fail the type check. The remaining fields are compared one
   * at a time through Optional equality, stopping at the first mismatch, so a nested
   * SixOptionalInput is compared by its own equals.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FiveOptionalInput) return false
    return first == other.first &&
        second == other.second &&
        third == other.third &&
        fourth == other.fourth &&
        fifth == other.fifth
  }

  /**
   * The hash is the first field's hash times 31, then the second to fourth fields are folded in
   * order through HashHelper.combineHash with 31, and the fifth field's hash is added
   * unmultiplied. Overflow wraps silently. Any field added to equals must also be added here.
   */
  override fun hashCode(): Int {
    var result = first.hashCode() * 31
    result = HashHelper.combineHash(second, result, 31)
    result = HashHelper.combineHash(third, result, 31)
    result = HashHelper.combineHash(fourth, result, 31)
    return fifth.hashCode() + result
  }

  /**
   * The prefix, fields one to four and their separators go into the builder. The fifth field and
   * ')' are handed to ToStringHelper.appendLast.
   */
  override fun toString(): String { return ToStringHelper.appendLast(StringBuilder(prefixLabel).append(first).append(firstSeparator
    ).append(second).append(secondSeparator).append(third).append(thirdSeparator
    ).append(fourth).append(fourthSeparator), fifth, ')')
  }

  companion object {
    private lateinit var secondParamName: String
    private lateinit var firstParamName: String
    private lateinit var prefixLabel: String
    private lateinit var fifthParamName: String
    private lateinit var fourthParamName: String
    private lateinit var firstSeparator: String
    private lateinit var thirdSeparator: String
    private lateinit var thirdParamName: String
    private lateinit var fourthSeparator: String
    private lateinit var secondSeparator: String
    /**
     * Runs in the class's static initialisation, so the strings toString reads are set before the
     * first instance exists.
     */
    init {
      initOptionalStrings(false)
    }

    // Fills the string constants; with reinit set they are filled twice.
    @JvmStatic
    fun initOptionalStrings(reinit: Boolean) {
      if (reinit) {
        initOptionalStrings(false)
      }
      this.fourthSeparator = StringDecoder.decode("")
      this.thirdSeparator = StringDecoder.decode("")
      this.thirdParamName = StringDecoder.decode("")
      this.secondParamName = StringDecoder.decode("")
      this.firstSeparator = StringDecoder.decode("")
      this.fifthParamName = StringDecoder.decode("")
      this.prefixLabel = StringDecoder.decode("")
      this.secondSeparator = StringDecoder.decode("")
      this.fourthParamName = StringDecoder.decode("")
      this.firstParamName = StringDecoder.decode("")
    }
  }
}
