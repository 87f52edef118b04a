/*
 * Pairs a typename with an AlertFields fragment as a value object, where equals, hashCode and
 * toString each cover both fields in the same order. The companion's init decodes four strings
 * when the class loads, so they are set before any instance exists.
 */
package app.graphql2

import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields

class AlertData2(
    val typename: String,
    val alertFields: AlertFields,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AlertData2) return false

    if (typename != other.typename) return false
    if (alertFields != other.alertFields) return false

    return true
  }

  /**
   * Uses the usual 31-multiplier combination. If typename hashes to 2 and alertFields to 3, the
   * result is 2*31+3 = 65, so swapping the two values gives a different hash.
   */
  override fun hashCode(): Int {
    var result = typename.hashCode()
    result = 31 * result + alertFields.hashCode()
    return result
  }

  /**
   * The output is the prefix, then typename, then the decoded suffix as a separator, then
   * alertFields, then ')'.
   */
  override fun toString(): String =
      StringBuilder(toStringPrefix)
          .append(typename)
          .append(toStringSuffix)
          .append(alertFields)
          .append(')')
          .toString()

  companion object {
    private lateinit var typenameParamMessage: String

    private lateinit var alertFieldsParamMessage: String

    private lateinit var toStringPrefix: String

    private lateinit var toStringSuffix: String

    init {
      initStrings(false)
    }

    // A true argument adds an extra pass through the false branch before the four strings are
    // assigned again.
    fun initStrings(initialized: Boolean) {
      if (initialized) {
        initStrings(false)
      }
      typenameParamMessage =
          StringDecoder3.decodeString("")
      alertFieldsParamMessage = StringDecoder3.decodeString("")
      toStringPrefix = StringDecoder3.decodeString("")
      toStringSuffix = StringDecoder3.decodeString("")
    }
  }
}
