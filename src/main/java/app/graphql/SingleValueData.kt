/*
 * Apollo fragment data carrying one required string value, printed after a companion prefix.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

public data class SingleValueData(
  public val `value`: String,
) : Fragment.Data {
  /**
   * For example, a value of "x" prints toStringPrefix, then x, then ")".
   */
  public override fun toString(): String = "$toStringPrefix$value)"

  public companion object {
    internal lateinit var toStringPrefix: String
    internal lateinit var valueMessage: String

    init {
      initStrings(false)
    }

    @JvmStatic
    public fun initStrings(update: Boolean) {
      if (update) initStrings(false)
      valueMessage = StringDecoder.decryptString("")
      toStringPrefix = StringDecoder.decryptString("")
    }
  }
}
