/*
 * Wraps an optional success flag, with value equality and a toString that puts a decoded prefix
 * before it.
 */
package app.graphql2

public data class SuccessData(
  val success: Boolean?,
) {
  override fun toString(): String =
      "$toStringPrefix$success)"
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is SuccessData) {
      return false
    }
    val that = other
    if (success != that.success) {
      return false
    }
    return true
  }

  /**
   * A null flag hashes to 0, true to 1231 and false to 1237, so all three states stay distinct.
   */
  override fun hashCode(): Int = success.hashCode()

  companion object {
    init {
      initStrings(false)
    }

    private lateinit var toStringPrefix: String

    // Decodes this class's string constants.
    @JvmStatic
    fun initStrings(reload: Boolean) {
      if (reload) {
        SuccessData.initStrings(false)
      }
      toStringPrefix = StringDecoder3.decodeString("")
    }
  }
}
