/*
 * Pairs a preferred and a default language string, and compares, hashes and prints by both fields.
 * The text pieces that toString uses are decoded into lateinit companion fields once, when the
 * class loads.
 */
package app.graphql

class LanguagePreference(
    val preferredLanguageForGame: String,
    val defaultLanguageForGame: String,
) {
  override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LanguagePreference) return false
      if (preferredLanguageForGame != other.preferredLanguageForGame) return false
      if (defaultLanguageForGame != other.defaultLanguageForGame) return false
      return true
  }
  override fun hashCode(): Int {
    // Combines the hashes as preferred * 31 + default. For hashes 1 and 2 the result is 33, and
    // overflow wraps as normal for Int.
    var result = preferredLanguageForGame.hashCode()
    result = result * 31 + defaultLanguageForGame.hashCode()
    return result
  }
  /**
   * Output is the prefix, the preferred value, the label, the default value and a closing
   * parenthesis.
   */
  override fun toString(): String = toStringPrefix + preferredLanguageForGame + defaultLanguageLabel + defaultLanguageForGame + ')'
  companion object {
    lateinit var preferredLanguageMessage: String

    lateinit var defaultLanguageMessage: String

    lateinit var defaultLanguageLabel: String

    lateinit var toStringPrefix: String
    /**
     * The lateinit fields must be set before toString reads them, and this block assigns them
     * during class initialization.
     */
    init {
      initStrings(false)
    }
    // Decodes the string constants used by this class
    @JvmStatic
    fun initStrings(initialized: Boolean){
      if (initialized) initStrings(false)
      preferredLanguageMessage = StringValueAdapter.decryptString("")
      toStringPrefix = StringValueAdapter.decryptString("")
      defaultLanguageLabel = StringValueAdapter.decryptString("")
      defaultLanguageMessage = StringValueAdapter.decryptString("")
    }
  }
}
