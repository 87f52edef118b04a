/*
 * Fragment data around one required title. Equality and hash come from the title alone, and
 * toString writes the prefix from the companion, the title, then a closing parenthesis.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

class TitleData(
  val title: String,
) : Fragment.Data {
  override fun equals(o: Any?): Boolean {
    if (this === o) return true
    if (o !is TitleData) return false

    if (title != o.title) return false

    return true
  }

  override fun hashCode(): Int {
    // title is non-null, so the hash is exactly title.hashCode(), with no 0 fallback.
    var result = title.hashCode()
    return result
  }

  override fun toString(): String {

        val stringBuilder = StringBuilder(toStringPrefix)
            return stringBuilder.append(title)
      .append(')').toString()
  }

  private companion object {
    lateinit var aMessage: String

    lateinit var toStringPrefix: String

    fun initStrings(quick: Boolean) {
      if(quick) {
                initStrings(false)
            }
      aMessage = StringDecoder2.decryptString("")
      toStringPrefix = StringDecoder2.decryptString("")
    }

    init {
      initStrings(false)
    }

  }
}
