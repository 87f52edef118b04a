/*
 * Pairs a typename string with a ContentFragment value, compared and hashed field by field;
 * toString wraps both with two text pieces that the companion decodes at class initialization.
 */
package app.graphql

import app.codec.StringCodec

public class ButtonItem(
  public val typename: String,
  public val pinotButton: ContentFragment,
) {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ButtonItem) return false
    if (typename != other.typename) return false
    if (pinotButton != other.pinotButton) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = typename.hashCode()
    result = 31 * result + pinotButton.hashCode()
    return result
  }

  public override fun toString(): String =
      """${buttonItemPrefix}${typename}$pinotButtonMessage$pinotButton)"""

  companion object {
    /**
     * Runs before any toString call can reach the companion fields, so the lateinit pieces are
     * already set.
     */
    init {
      initStrings(false)
    }

    internal lateinit var buttonItemPrefix: String

    internal lateinit var pinotButtonMessage: String

    @JvmStatic
    fun initStrings(reload: Boolean) {
      if (reload) {
        initStrings(false)
      }
      buttonItemPrefix = StringCodec.decode("")

      pinotButtonMessage = StringCodec.decode("")
    }
  }
}
