/*
 * Wraps one nullable artwork link as fragment data, with equality on that link and a text form
 * built from a prefix that the companion initializer assigns before first use.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

class ArtworkData(val artwork: UniversalLink?) : Fragment.Data {
    override fun toString(): String = prefix + artwork + ')'

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArtworkData) return false
        if (artwork != other.artwork) return false
        return true
    }

    override fun hashCode(): Int {
        return artwork.hashCode()
    }

    companion object {
        lateinit var prefix: String
            private set

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(isObfuscated: Boolean) {
            // Passing true first recurses with false, so the assignment below runs twice.
            if (isObfuscated) initStrings(false)

            prefix = StringDecryptor.s("")
        }
    }
}
