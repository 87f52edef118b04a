/*
 * Holds a type name and four optional branches of a UPI handle result: success, validation error,
 * moderation error and unavailable error. toString writes them in that order, each after its own
 * separator, and writes a null branch as null.
 */
package app.graphql2

data class UpiHandleResult(
  val __typename: String,
  val onSuccess: HandleHolder?,
  val onValidationError: TypedAlert?,
  val onModerationError: AlertNode?,
  val onUnavailableError: AlertRecord?
) {
  override fun toString(): String {
    // The separators go in the order 4, 3, 1, 2, not by number, so renaming or reordering fields
    // must keep each separator paired with the field it precedes.
    return StringBuilder(toStringPrefix).append(__typename).append(toStringSeparator4)
        .append(onSuccess).append(toStringSeparator3).append(onValidationError)
        .append(toStringSeparator1).append(onModerationError).append(toStringSeparator2)
        .append(onUnavailableError).append(')').toString()
  }

  companion object {
    private var toStringSeparator4: String = ""

    private var toStringSeparator2: String = ""

    private var nullCheckMessage: String = ""

    private var toStringSeparator1: String = ""

    private var toStringSeparator3: String = ""

    private var toStringPrefix: String = ""

    init {
      initDecodedStrings(false)
    }

    @JvmStatic
    fun initDecodedStrings(reinit: Boolean) {
      if (reinit) {
        initDecodedStrings(false)
      }
      toStringSeparator1 = UserProfile2.decodeString("")
      toStringSeparator2 = UserProfile2.decodeString("")
      toStringSeparator3 = UserProfile2.decodeString("")
      nullCheckMessage = UserProfile2.decodeString("")
      toStringPrefix = UserProfile2.decodeString("")
      toStringSeparator4 = UserProfile2.decodeString("")
    }
  }
}
