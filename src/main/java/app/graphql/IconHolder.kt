/*
 * Holds an optional icon, with value equality on that single field and a text form built from a
 * prefix loaded once when the companion initialises.
 */
package app.graphql

class IconHolder(
    val icon: BasicImageWrapper?,
) {
    companion object {
        private lateinit var toStringPrefix: String

        @JvmStatic
        fun initPrefix(reinit: Boolean) {
            if (reinit) initPrefix(false)
            toStringPrefix = StringDecoder2.decryptString("")
        }

        /**
         * Runs at class initialisation, before any toString can read the lateinit prefix.
         */
        init {
            initPrefix(reinit = false)
        }
    }

    override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IconHolder) return false

        if (icon != other.icon) return false

        return true
    }

    override fun hashCode(): Int {
        var result = icon?.hashCode() ?: 0
        return result
    }

    override fun toString(): String = StringBuilder(toStringPrefix).append(icon).append(')').toString()
}
