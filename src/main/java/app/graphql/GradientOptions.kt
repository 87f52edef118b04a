/*
 * Value holder for an orientation enum and a gradient flag, with field-by-field equality, a
 * matching hash, and a text form built from companion strings set when the companion initializes.
 */
package app.graphql

import app.graphql.input.EnumValue

public class GradientOptions(
  public val orientation: EnumValue,
  public val showGradient: Boolean,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GradientOptions) return false
    if (orientation != other.orientation) return false
    if (showGradient != other.showGradient) return false
    return true
  }

  override fun hashCode(): Int {
    var __result = orientation.hashCode()
    // Boolean hashes are 1231 for true and 1237 for false, so an orientation hashing to 0 gives
    // 1231 when showGradient is true.
    __result = 31 * __result + showGradient.hashCode()
    return __result
  }

  override fun toString(): String = buildString {
    append(toStringPrefix)
    append(orientation)
    append(toStringSuffix)
    append(showGradient)
    append(')')
  }

  companion object {
    lateinit var toStringSuffix: String

    lateinit var orientationParamName: String

    lateinit var toStringPrefix: String

    init {
      // The init block runs before any companion field is first read, so toString never meets an
      // unset lateinit.
      resetStrings(false)
    }

    /**
     * Decodes the strings used for the parameter check and for toString.
     */
    @Suppress("unused")
    fun resetStrings(lock: Boolean) {
      if (lock) resetStrings(false)
      orientationParamName = StringValueAdapter.decryptString("")
      toStringPrefix = StringValueAdapter.decryptString("")
      toStringSuffix = StringValueAdapter.decryptString("")
    }
  }
}
