/*
 * Models a payment option by its __typename, with two optional variant payloads,
 * onUPIConfiguration and onFeatureUnavailable. It gives the option value equality, hashing and a
 * toString built from companion strings.
 */
package app.graphql

class PaymentOption(
  val typename: String,
  val onUPIConfiguration: HandleConfigHolder?,
  val onFeatureUnavailable: Reason2?,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PaymentOption) return false

    if (typename != other.typename) return false
    if (onUPIConfiguration != other.onUPIConfiguration) return false
    if (onFeatureUnavailable != other.onFeatureUnavailable) return false

    return true
  }

  override fun hashCode(): Int {
    var result = typename.hashCode()
    result = 31 * result + (onUPIConfiguration?.hashCode() ?: 0)
    // Each step multiplies by 31 before adding, so with a typename hash of 1 and both payloads
    // null the result is (31 * 1 + 0) * 31 + 0 = 961.
    result = 31 * result + (onFeatureUnavailable?.hashCode() ?: 0)
    return result
  }

  /**
   * Null payloads print as null, so the output shows which variant is present.
   */
  override fun toString(): String =
    toStringPrefix + typename +
      toStringSeparator1 + onUPIConfiguration +
      toStringSeparator2 + onFeatureUnavailable + ')'

  companion object {
    private lateinit var toStringPrefix: String

    private lateinit var toStringSeparator1: String

    private lateinit var toStringSeparator2: String

    private lateinit var typenameMessage: String

    init {
      initStrings()
    }

    @JvmStatic
    fun initStrings(
      isConfigurationChange: Boolean = false,
    ) {
      if (isConfigurationChange) {
        initStrings()
      }

      toStringPrefix = StringDecoder2.decryptString("")

      toStringSeparator1 = StringDecoder2.decryptString("")

      toStringSeparator2 = StringDecoder2.decryptString("")

      typenameMessage = StringDecoder2.decryptString("")
    }
  }
}
