/*
 * Bundles eight Apollo Optional values into one input object with value semantics. Both equals and
 * hashCode walk all eight fields in declaration order, so two instances built from equal Optionals
 * compare equal and hash alike, which lets them serve as map or set keys. toString joins the
 * fields with a prefix and separator strings kept in the companion object. Those strings are
 * lateinit and are filled by the companion's init block during class initialisation, before any
 * instance can read them.
 */
package app.graphql.input

import app.gamesdk.util.HashHelper

import com.apollographql.apollo3.api.Optional

class EightOptionalInput(
    val first: Optional<*>,
    val second: Optional<*>,
    val third: Optional<*>,
    val fourth: Optional<*>,
    val fifth: Optional<*>,
    val sixth: Optional<*>,
    val seventh: Optional<*>,
    val eighth: Optional<*>,
) {
  /**
   * The identity check is a shortcut. The type check rejects null and every other class, including
   * SevenOptionalInput holding the same values. The && chain stops at the first field that
   * differs, and each field is compared through Optional's own equals.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is EightOptionalInput) return false
    return first == other.first &&
        second == other.second &&
        third == other.third &&
        fourth == other.fourth &&
        fifth == other.fifth &&
        sixth == other.sixth &&
        seventh == other.seventh &&
        eighth == other.eighth
  }

  /**
   * The hash starts as the first field's hash times 31, so a first hash of 2 gives 62. The second
   * to seventh fields are then folded in, in that order, through HashHelper.combineHash with 31 as
   * its last argument. The eighth field's hash is added last without a further multiply. Int
   * arithmetic wraps on overflow. Changing the order of these steps changes the result, and the
   * set of fields must stay the same as in equals.
   */
  override fun hashCode(): Int {
    var result = first.hashCode() * 31
    result = HashHelper.combineHash(second, result, 31)
    result = HashHelper.combineHash(third, result, 31)
    result = HashHelper.combineHash(fourth, result, 31)
    result = HashHelper.combineHash(fifth, result, 31)
    result = HashHelper.combineHash(sixth, result, 31)
    result = HashHelper.combineHash(seventh, result, 31)
    return eighth.hashCode() + result
  }

  /**
   * Fields one to seven are appended in order, each followed by its separator. The eighth field
   * and the closing ')' are not appended here but passed with the builder to
   * ToStringHelper.appendLast.
   */
  override fun toString(): String { return ToStringHelper.appendLast(StringBuilder(prefixLabel)
    .append(first).append(firstSeparator).append(second).append(secondSeparator
    ).append(third).append(thirdSeparator).append(fourth).append(fourthSeparator
    ).append(fifth).append(fifthSeparator).append(sixth).append(sixthSeparator
    ).append(seventh).append(seventhSeparator), eighth, ')')
  }

  companion object {
    private lateinit var fourthParamName: String
    private lateinit var sixthSeparator: String
    private lateinit var sixthParamName: String
    private lateinit var secondParamName: String
    private lateinit var secondSeparator: String
    private lateinit var prefixLabel: String
    private lateinit var firstParamName: String
    private lateinit var fifthSeparator: String
    private lateinit var thirdParamName: String
    private lateinit var fifthParamName: String
    private lateinit var fourthSeparator: String
    private lateinit var firstSeparator: String
    private lateinit var eighthParamName: String
    private lateinit var thirdSeparator: String
    private lateinit var seventhParamName: String
    private lateinit var seventhSeparator: String
    /**
     * Reading any of these lateinit strings before this block runs would throw
     * UninitializedPropertyAccessException.
     */
    init {
      initInputStrings(false)
    }

    // Fills the string constants; with reinit set they are filled twice.
    @JvmStatic
    fun initInputStrings(reinit: Boolean) {
      if (reinit) {
        initInputStrings(false)
      }
      this.fourthParamName = StringDecoder.decode("")
      this.sixthSeparator = StringDecoder.decode("")
      this.sixthParamName = StringDecoder.decode("")
      this.secondParamName = StringDecoder.decode("")
      this.secondSeparator = StringDecoder.decode("")
      this.firstParamName = StringDecoder.decode("")
      this.prefixLabel = StringDecoder.decode("")
      this.fifthSeparator = StringDecoder.decode("")
      this.thirdParamName = StringDecoder.decode("")
      this.fifthParamName = StringDecoder.decode("")
      this.fourthSeparator = StringDecoder.decode("")
      this.firstSeparator = StringDecoder.decode("")
      this.eighthParamName = StringDecoder.decode("")
      this.thirdSeparator = StringDecoder.decode("")
      this.seventhParamName = StringDecoder.decode("")
      this.seventhSeparator = StringDecoder.decode("")
    }
  }
}
