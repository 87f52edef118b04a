/*
 * Pairs a GraphQL __typename with an alert fragment, with value equality over both and a toString
 * built from strings decoded by StringDecoder3. initStrings fills all four lateinit fields, and
 * the companion calls it once at class load. Calling it again with decodeTwice true decodes each
 * string twice and keeps the later values.
 */
package app.graphql2

import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields

public class AlertItem(
  public val __typename: String,
  public val alertFields: AlertFields,
) {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AlertItem) return false
    if (__typename != other.__typename) return false
    if (alertFields != other.alertFields) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = __typename.hashCode()
    // Both fields are non-null, so neither needs the 0 fallback that nullable fields get.
    result = 31 * result + alertFields.hashCode()
    return result
  }

  public override fun toString(): String = buildString {
    append(toStringPrefix)
    append(__typename)
    append(toStringSeparator)
    append(alertFields)
    append(')')
  }

  public companion object {
    private lateinit var typenameNullMessage: String

    private lateinit var toStringSeparator: String

    private lateinit var alertFieldsNullMessage: String

    private lateinit var toStringPrefix: String

    @JvmStatic
    public fun initStrings(decodeTwice: Boolean) {
      if (decodeTwice) {
        initStrings(false)
      }
      typenameNullMessage = StringDecoder3.decodeString("")
      toStringSeparator = StringDecoder3.decodeString("")
      alertFieldsNullMessage = StringDecoder3.decodeString("")
      toStringPrefix = StringDecoder3.decodeString("")
    }

    init {
      initStrings(false)
    }
  }
}
