/*
 * Fragment data holding an optional title and subtitle. It is compared and hashed on both fields
 * and printed with a prefix and separator decoded when the class loads.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

class TitleFragment(
    val title: String?,
    val subtitle: String?,
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is TitleFragment) return false
      if (title != other.title) return false
      if (subtitle != other.subtitle) return false
      return true
  }
  override fun hashCode(): Int {
    // Null fields hash as 0, so a fragment with both values null hashes to 0.
    var result = title?.hashCode() ?: 0
    result = result * 31 + (subtitle?.hashCode() ?: 0)
    return result
  }
  override fun toString(): String = toStringPrefix + title + toStringSeparator + subtitle + ')'
  companion object {
    lateinit var toStringPrefix: String

    lateinit var toStringSeparator: String
    init {
      initStrings(false)
    }
    // Decodes the string constants used by this class
    @JvmStatic
    fun initStrings(initialized: Boolean){
      if (initialized) initStrings(false)
      toStringPrefix = StringValueAdapter.decryptString("")
      toStringSeparator = StringValueAdapter.decryptString("")
    }
  }
}
