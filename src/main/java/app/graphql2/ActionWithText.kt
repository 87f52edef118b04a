/*
 * Holds an Action paired with an optional StringValue4 as an immutable value. Equality and hashing
 * compare both fields, and toString joins them between text that the companion decodes once when
 * the class is first loaded.
 */
package app.graphql2

import app.graphql.input.Action

public data class ActionWithText(
  val action: Action,
  val localizedString: StringValue4?,
) {
  override fun toString(): String =
      "$toStringPrefix$action$toStringSeparator$localizedString)"
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is ActionWithText) {
      return false
    }
    val that = other
    if (action != that.action) {
      return false
    }
    if (localizedString != that.localizedString) {
      return false
    }
    return true
  }

  /**
   * A null localizedString hashes as 0, so two instances with the same action and no string
   * compare and hash alike.
   */
  override fun hashCode(): Int = 31 * action.hashCode() + localizedString.hashCode()

  companion object {
    init {
      initStrings(false)
    }

    private lateinit var actionNullMessage: String
    private lateinit var toStringSeparator: String
    private lateinit var toStringPrefix: String

    // Decodes this class's string constants.
    @JvmStatic
    fun initStrings(reload: Boolean) {
      if (reload) {
        ActionWithText.initStrings(false)
      }
      actionNullMessage = StringDecoder3.decodeString("")
      toStringSeparator = StringDecoder3.decodeString("")
      toStringPrefix = StringDecoder3.decodeString("")
    }
  }
}
