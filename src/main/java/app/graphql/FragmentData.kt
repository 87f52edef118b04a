/*
 * Holds one nullable TypenameConnection as fragment data, with equality by value and a toString
 * built from a prefix decoded when the class loads.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

class FragmentData(
    val `data`: TypenameConnection?,
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is FragmentData) return false
      if (data != other.data) return false
      return true
  }
  override fun hashCode(): Int {
    // Calling hashCode on a null data gives 0 through Kotlin's nullable hashCode extension.
    var result = data.hashCode()
    return result
  }
  override fun toString(): String = toStringPrefix + data + ')'
  companion object {
    lateinit var toStringPrefix: String
    /**
     * Runs at class initialization, so toStringPrefix is set before any toString call reads it.
     */
    init {
      initStrings(false)
    }
    // Decodes the string constants used by this class
    @JvmStatic
    fun initStrings(initialized: Boolean){
      if (initialized) initStrings(false)
      toStringPrefix = StringValueAdapter.decryptString("")
    }
  }
}
