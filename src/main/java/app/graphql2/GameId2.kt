/*
 * Wraps a single non-null id string as a value type whose equality and hash are exactly those of
 * the id. The companion decodes its two strings when the class loads, and idLabel seeds the
 * toString builder.
 */
package app.graphql2

import app.codec.StringCodec as StringAppender

class GameId2(
  val id: String,
) {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GameId2) return false
    if (id != other.id) return false
    return true
  }

  public override fun hashCode(): Int = id.hashCode()

  /**
   * The builder starts from idLabel, and id and ')' are passed to StringAppender.appendChar.
   */
  public override fun toString(): String =
      StringAppender.appendChar(StringBuilder(idLabel), id, ')')

  public companion object {
    private lateinit var idMessage: String

    private lateinit var idLabel: String

    init {
      initStrings(requiresInit = false)
    }

    // Decodes this class's string constants.
    @JvmStatic
    fun initStrings(requiresInit: Boolean) {
      // With true, both fields are assigned by the nested call and then reassigned here.
      if (requiresInit) {
        initStrings(false)
      }
      idMessage = StringDecoder.decode("")
      idLabel = StringDecoder.decode("")
    }
  }
}
