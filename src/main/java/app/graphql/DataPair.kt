/*
 * Holds two nullable fragment values and prints them as head text, first, middle text, second and
 * a closing parenthesis. Both text pieces are loaded in the companion's init, which runs before
 * any toString call can read them.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

data class DataPair(
  @JvmField val first: MovieOrShowRef2?,
  @JvmField val second: VerticalArtworkHolder?
) : Fragment.Data {
  override fun toString(): String = buildString {
append(toStringHead)
append(first)
append(toStringMiddle)
append(second)
append(')')
}

  companion object {
    lateinit var toStringHead: String
    lateinit var toStringMiddle: String

    init {
      initStrings(false)
    }

    @JvmStatic
    fun initStrings(flag: Boolean) {
      if(flag) initStrings(false)
  toStringHead = StringValueAdapter.decryptString("")
  toStringMiddle = StringValueAdapter.decryptString("")
    }
  }
}
