/*
 * Records an achievement unlock with its name, an idempotent key and a time value. It has
 * hand-written value equality and a text form built from labels decoded when the companion loads.
 * equals and hashCode use the same three fields, so equal instances hash alike.
 */
package app.graphql2

class AchievementUnlock(
    val achievementName: String,
    val idempotentKey: String,
    val unlockedAt: Any
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AchievementUnlock) {
      return false
    }
    if (achievementName != other.achievementName) {
      return false
    }
    if (idempotentKey != other.idempotentKey) {
      return false
    }
    // unlockedAt is typed Any, so this comparison relies on that object's own equals.
    if (unlockedAt != other.unlockedAt) {
      return false
    }
    return true
  }

  /**
   * Combines the three hashes with a factor of 31; for hashes 1, 2 and 3 the result is
   * (1*31+2)*31+3 = 1026.
   */
  override fun hashCode(): Int = (achievementName.hashCode() * 31 + idempotentKey.hashCode()) *
      31 + unlockedAt.hashCode()

  /**
   * Appends name, key and time, separated by the two separator labels, and closes with a
   * parenthesis.
   */
  override fun toString(): String = StringBuilder(usernamePrefix).append(achievementName).append(
      separatorOne
  ).append(idempotentKey).append(separatorTwo).append(unlockedAt).append(')').toString()

  companion object {
    private lateinit var idempotentKeyLabel: String

    private lateinit var separatorTwo: String

    private lateinit var usernamePrefix: String

    private lateinit var achievementNameLabel: String

    private lateinit var unlockedAtLabel: String

    private lateinit var separatorOne: String

    init {
      initStrings(false)
    }

    /** Decodes the label strings; a true argument first repeats the call with false. */
    @JvmStatic
    fun initStrings(isValid: Boolean) {
      if (isValid) {
        initStrings(false)
      }
      
      achievementNameLabel = StringDecoder3.decodeString("")
      idempotentKeyLabel = StringDecoder3.decodeString("")
      separatorOne = StringDecoder3.decodeString("")
      separatorTwo = StringDecoder3.decodeString("")
      usernamePrefix = StringDecoder3.decodeString("")
      unlockedAtLabel = StringDecoder3.decodeString("")

    }

  }
}
