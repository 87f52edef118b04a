/*
 * Carries an achievement name and an optional message, and renders them as text using label
 * strings that the companion decodes on load.
 */
package app.graphql2

data class AchievementBroadcast(
    val achievementName: String,
    val message: String?
) {

  /**
   * A null message is appended by StringBuilder as the text null, so the output still shows the
   * field.
   */
  override fun toString(): String = StringBuilder(broadcastPrefix).append(achievementName).append(
      messageLabel
  ).append(message).append(')').toString()

  companion object {
    private lateinit var broadcastPrefix: String

    private lateinit var achievementNameLabel: String

    private lateinit var messageLabel: String

    init {
      initStrings(false)
    }

    /** Decodes the label strings; a true argument first repeats the call with false. */
    @JvmStatic
    fun initStrings(isInit: Boolean) {
      if (isInit) {
        initStrings(false)
      }

        broadcastPrefix = StringDecoder3.decodeString("")
        achievementNameLabel = StringDecoder3.decodeString("")
        messageLabel = StringDecoder3.decodeString("")

    }

  }
}
