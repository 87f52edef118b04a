/*
 * Holds an achievement name and an optional message, with equality over both fields and a hashCode
 * built in the usual 31-multiplier form. toString joins the fields with strings decoded in the
 * companion. The companion's init block decodes them when the class loads, so toString never
 * reaches an unset lateinit field.
 */
package app.graphql2

public class Achievement2(
  public val achievementName: String,
  public val message: String?,
) {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Achievement2) return false
    if (achievementName != other.achievementName) return false
    if (message != other.message) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = achievementName.hashCode()
    // A null message counts as 0, so for the name "a" (hash 97) with no message the result is 31 *
    // 97 = 3007.
    result = 31 * result + (message?.hashCode() ?: 0)
    return result
  }

  public override fun toString(): String = buildString {
    append(startDecode)
    append(achievementName)
    append(messageSeparator)
    append(message)
    append(')')
  }

  public companion object {
    private lateinit var startDecode: String

    private lateinit var messageSeparator: String

    private lateinit var nameNullMessage: String

    @JvmStatic
    public fun initStrings(decodeTwice: Boolean) {
      if (decodeTwice) {
        initStrings(false)
      }
      startDecode = StringDecoder3.decodeString("")
      messageSeparator = StringDecoder3.decodeString("")
      nameNullMessage = StringDecoder3.decodeString("")
    }

    init {
      initStrings(false)
    }
  }
}
