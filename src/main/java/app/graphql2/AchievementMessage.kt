/*
 * Holds an achievement name and an optional message, and renders them as text with labels decoded
 * by the companion.
 */
package app.graphql2

data class AchievementMessage(
    val achievementName: String,
    val message: String?
) {

  override fun toString(): String = StringBuilder(achievementPrefix).append(achievementName)
      .append(messageLabel).append(message).append(')').toString()

  companion object {
    private lateinit var achievementPrefix: String

    private lateinit var messageLabel: String

    private lateinit var achievementNameLabel: String

    /** Decodes the label strings; a true argument first repeats the call with false. */
    @JvmStatic
    fun initStrings(seed: Boolean) {
      if (seed) {
        initStrings(false)
      }
      achievementPrefix = StringDecoder3.decodeString("")
      messageLabel = StringDecoder3.decodeString("")
      achievementNameLabel = StringDecoder3.decodeString("")
    }

    // Although it is placed after initStrings, this block still runs when the companion loads,
    // before any toString call can read the lateinit labels.
    init {
        initStrings(false)
    }
  }
}
