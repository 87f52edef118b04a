/*
 * Pairs an optional key and url with value equality and a hash built from both. toString places
 * each value after its own label, and the companion sets both labels when it loads.
 */
package app.graphql

class Inner(
  val key: String?,
  val url: String?,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Inner) return false

    if (key != other.key) return false
    if (url != other.url) return false

    return true
  }

  override fun hashCode(): Int {
    var result = key?.hashCode() ?: 0
    // Example: key = s and url = null gives 31 * s.hashCode(), while key = null and url = s gives
    // s.hashCode(), so field order affects the result.
    result = 31 * result + (url?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {

        val stringBuilder = StringBuilder(keyLabel)
            return stringBuilder.append(key).append(urlLabel)
      .append(url).append(')').toString()
  }

  private companion object {
	lateinit var keyLabel: String

	lateinit var urlLabel: String

    fun initStrings(quick: Boolean) {
      if(quick) {
                initStrings(false)
            }
      keyLabel = StringDecoder2.decryptString("")
      urlLabel = StringDecoder2.decryptString("")
    }

    init {
      initStrings(false)
    }

  }
}
