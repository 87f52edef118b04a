package app.graphql2

data class UpiHandleResult(
  val __typename: String,
  val onUPISetHandleSuccess: NavigationState.Builder?,
  val onUPIHandleValidationError: MutationSelections.Builder?,
  val onUPIHandleModerationError: AlertNode?,
  val onUPIHandleUnavailableError: Subscription?
) {
  override fun toString(): String {
    return StringBuilder(toStringPrefix).append(__typename).append(toStringSeparator4)
        .append(onUPISetHandleSuccess).append(toStringSeparator3).append(onUPIHandleValidationError)
        .append(toStringSeparator1).append(onUPIHandleModerationError).append(toStringSeparator2)
        .append(onUPIHandleUnavailableError).append(')').toString()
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
