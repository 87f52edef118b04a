/*
 * Wraps one preferred-language string with value equality, a hash equal to that string's hash, and
 * a toString made of a decoded prefix, the language and ')'. The companion fills its lateinit
 * strings when the class is initialized, which is before any instance can call toString.
 */
package app.graphql2

class PreferredLanguageData(
    val preferredLanguageForGame: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PreferredLanguageData) return false
        if (this.preferredLanguageForGame != other.preferredLanguageForGame) return false
        return true
    }

    override fun hashCode(): Int {
        var result = preferredLanguageForGame.hashCode()
        return result
    }

    override fun toString(): String =
        StringBuilder(toStringPrefix)
            .append(preferredLanguageForGame)
            .append(')')
            .toString()

    companion object {
        private lateinit var toStringPrefix: String

        private lateinit var languageParamName: String

        init {
            initStrings(false)
        }

        fun initStrings(strings_initialized: Boolean) {
            // With true, the strings are decoded in a nested pass and then decoded again here.
            if (strings_initialized) initStrings(false)
            toStringPrefix = UserProfile2.decodeString("")
            languageParamName = UserProfile2.decodeString("")
        }

    }
}
