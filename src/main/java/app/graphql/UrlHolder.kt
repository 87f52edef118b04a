/*
 * Holds a nullable url string; two UrlHolders are equal exactly when their urls are equal, and a
 * null url hashes to 0.
 */
package app.graphql

class UrlHolder(
    val url: String?,
) {
    companion object {
        private lateinit var toStringPrefix: String

        @JvmStatic
        fun initPrefix(reinit: Boolean) {
            if (reinit) initPrefix(false)
            toStringPrefix = StringDecoder2.decryptString("")
        }

        init {
            initPrefix(reinit = false)
        }
    }

    override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UrlHolder) return false

        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int = url?.hashCode() ?: 0

    /**
     * The lateinit prefix is assigned in the companion init, which runs before any instance
     * exists.
     */
    override fun toString(): String = (StringBuilder(toStringPrefix)).append(url).append(')').toString()
}
