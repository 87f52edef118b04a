/*
 * Bundles seven Apollo Optional values into one input object whose equality and hash cover every
 * field in declaration order. Instances with equal contents are interchangeable as keys. toString
 * joins the fields with a prefix and separators held in lateinit companion strings, which the
 * companion's init block assigns while the class initialises.
 */
package app.graphql.input

import app.gamesdk.util.HashHelper

import com.apollographql.apollo3.api.Optional

class SevenOptionalInput(
    val first: Optional<*>,
    val second: Optional<*>,
    val third: Optional<*>,
    val fourth: Optional<*>,
    val fifth: Optional<*>,
    val sixth: Optional<*>,
    val seventh: Optional<*>,
) {
  /**
   * Null and objects of any other class, including EightOptionalInput, fail the type check. The
   * fields are then compared in order through Optional's equals, returning false at the first
   * difference.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SevenOptionalInput) return false
    return first == other.first &&
        second == other.second &&
        third == other.third &&
        fourth == other.fourth &&
        fifth == other.fifth &&
        sixth == other.sixth &&
        seventh == other.seventh
  }

  /**
   * The hash begins with the first field's hash times 31; for example, a first hash of 3 gives 93.
   * The second to sixth fields are then folded in order through HashHelper.combineHash with 31,
   * and the seventh field's hash is added with no extra multiply. Int overflow wraps. The field
   * order here fixes the resulting value.
   */
  override fun hashCode(): Int {
    var result = first.hashCode() * 31
    result = HashHelper.combineHash(second, result, 31)
    result = HashHelper.combineHash(third, result, 31)
    result = HashHelper.combineHash(fourth, result, 31)
    result = HashHelper.combineHash(fifth, result, 31)
    result = HashHelper.combineHash(sixth, result, 31)
    return seventh.hashCode() + result
  }

  /**
   * Six fields are appended, each followed by its separator. The seventh field and the closing ')'
   * go to ToStringHelper.appendLast together with the builder.
   */
  override fun toString(): String { return ToStringHelper.appendLast(StringBuilder(prefixLabel).append(first).append(firstSeparator
    ).append(second).append(secondSeparator).append(third).append(thirdSeparator
    ).append(fourth).append(fourthSeparator).append(fifth).append(fifthSeparator
    ).append(sixth).append(sixthSeparator), seventh,
    ')')
  }

  companion object {
    private lateinit var secondSeparator: String
    private lateinit var fourthParamName: String
    private lateinit var sixthSeparator: String
    private lateinit var thirdParamName: String
    private lateinit var seventhParamName: String
    private lateinit var firstParamName: String
    private lateinit var prefixLabel: String
    private lateinit var thirdSeparator: String
    private lateinit var secondParamName: String
    private lateinit var fourthSeparator: String
    private lateinit var fifthParamName: String
    private lateinit var fifthSeparator: String
    private lateinit var sixthParamName: String
    private lateinit var firstSeparator: String
    /**
     * Because this block runs during static initialisation, the separators toString uses are
     * already assigned when any instance calls it.
     */
    init {
      initSevenOptionalStrings(false)
    }

    // Fills the string constants; with reinit set they are filled twice.
    @JvmStatic
    fun initSevenOptionalStrings(reinit: Boolean) {
      if (reinit) {
        initSevenOptionalStrings(false)
      }
      this.thirdSeparator = StringDecoder.decode("")
      this.fourthParamName = StringDecoder.decode("")
      this.sixthSeparator = StringDecoder.decode("")
      this.thirdParamName = StringDecoder.decode("")
      this.seventhParamName = StringDecoder.decode("")
      this.firstParamName = StringDecoder.decode("")
      this.prefixLabel = StringDecoder.decode("")
      this.secondSeparator = StringDecoder.decode("")
      this.secondParamName = StringDecoder.decode("")
      this.fourthSeparator = StringDecoder.decode("")
      this.fifthParamName = StringDecoder.decode("")
      this.fifthSeparator = StringDecoder.decode("")
      this.sixthParamName = StringDecoder.decode("")
      this.firstSeparator = StringDecoder.decode("")
    }
  }
}
