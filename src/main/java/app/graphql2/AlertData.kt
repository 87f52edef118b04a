/*
 * Wraps a GraphQL __typename together with its AlertFields fragment as a value object. equals and
 * hashCode use both fields in declaration order, and toString uses label text that the companion
 * decodes when the class loads.
 */
package app.graphql2

import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields

public data class AlertData(
  val __typename: String,
  val alertFields: AlertFields,
) {
  override fun toString(): String =
      "$toStringPrefix$__typename$toStringSeparator$alertFields)"
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is AlertData) {
      return false
    }
    val that = other
    if (__typename != that.__typename) {
      return false
    }
    if (alertFields != that.alertFields) {
      return false
    }
    return true
  }

  override fun hashCode(): Int = 31 * __typename.hashCode() + alertFields.hashCode()

  companion object {
    // The init block comes before the lateinit declarations; because those have no initializer,
    // the values that initStrings sets are not overwritten when the later declarations run.
    init {
      initStrings(false)
    }

    private lateinit var alertFieldsNullMessage: String
    private lateinit var typenameNullMessage: String
    private lateinit var toStringSeparator: String
    private lateinit var toStringPrefix: String

    // Decodes this class's string constants.
    @JvmStatic
    fun initStrings(reload: Boolean) {
      if (reload) {
        AlertData.initStrings(false)
      }
      alertFieldsNullMessage = StringDecoder3.decodeString("")
      typenameNullMessage = StringDecoder3.decodeString("")
      toStringSeparator = StringDecoder3.decodeString("")
      toStringPrefix = StringDecoder3.decodeString("")
    }
  }
}
