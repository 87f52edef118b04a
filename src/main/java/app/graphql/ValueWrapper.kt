/*
 * Apollo fragment data holding one optional value, equal and hashed exactly as that value is, and
 * printed as a prefix, the value and ')'.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

class ValueWrapper(
  val value: PinotUiEntityHolder?,
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ValueWrapper) return false

    if (value != other.value) return false

    return true
  }

  override fun hashCode(): Int =
    value?.hashCode() ?: 0

  override fun toString(): String =
    toStringPrefix + value + ')'

  companion object {
    private lateinit var toStringPrefix: String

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
    }
  }
}
