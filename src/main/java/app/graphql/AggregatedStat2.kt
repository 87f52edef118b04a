/*
 * Holds one stat name with its integer value and gives it value-based equality, hashing and a
 * readable toString, all built from the two fields and from strings the companion sets up when the
 * class loads.
 */
package app.graphql

class AggregatedStat2(
  val statDefinitionName: String,
  val aggregatedStatValueAsInt: Int,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AggregatedStat2) return false

    // Fields are compared with ==, so two instances are equal only when both the name and the
    // integer value match.
    if (statDefinitionName != other.statDefinitionName) return false
    if (aggregatedStatValueAsInt != other.aggregatedStatValueAsInt) return false

    return true
  }

  override fun hashCode(): Int {
    var result = statDefinitionName.hashCode()
    // Int.hashCode() is the value itself, so a name hashing to 5 with value 2 gives 31 * 5 + 2 =
    // 157; larger results wrap around in Int arithmetic.
    result = 31 * result + aggregatedStatValueAsInt.hashCode()
    return result
  }

  override fun toString(): String =
    (toStringPrefix + statDefinitionName +
      toStringSeparator + aggregatedStatValueAsInt) + ')'

  companion object {
    private lateinit var toStringPrefix: String

    private lateinit var toStringSeparator: String

    private lateinit var statNameMessage: String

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

      toStringSeparator = StringDecoder2.decryptString("")

      statNameMessage = StringDecoder2.decryptString("")

      toStringPrefix = StringDecoder2.decryptString("")
    }
  }
}
