/*
 * Wraps a nullable display name with value equality and a labelled toString, whose label the
 * companion initializer assigns before first use.
 */
package app.graphql

class DisplayName(val displayName: String?) {
    override fun toString(): String = LABEL_DISPLAY_NAME + displayName + ')'

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DisplayName) return false
        if (displayName != other.displayName) return false
        return true
    }

    override fun hashCode(): Int {
        // For a null name Kotlin's nullable hashCode gives 0, which agrees with equals treating
        // two null names as equal.
        return displayName.hashCode()
    }

    companion object {
        lateinit var LABEL_DISPLAY_NAME: String
            private set

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(isObfuscated: Boolean) {
            if (isObfuscated) initStrings(false)

            LABEL_DISPLAY_NAME = StringDecryptor.s("")
        }
    }
}
