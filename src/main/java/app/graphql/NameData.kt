/*
 * Wraps a single string as fragment data. Equality and hash come straight from that string, and
 * toString prefixes it with a piece the companion decodes at class initialization.
 */
package app.graphql

import app.codec.StringCodec
import com.apollographql.apollo3.api.Fragment

public class NameData(
  public val value: String,
) : Fragment.Data {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NameData) return false
    if (value != other.value) return false
    return true
  }

  /**
   * Equal strings give equal instances and equal hashes.
   */
  public override fun hashCode(): Int = value.hashCode()

  public override fun toString(): String = """${namePrefix}$value)"""

  companion object {
    init {
      initStrings(false)
    }

    internal lateinit var namePrefix: String

    @JvmStatic
    fun initStrings(reload: Boolean) {
      if (reload) {
        initStrings(false)
      }
      namePrefix = StringCodec.decode("")
    }
  }
}
