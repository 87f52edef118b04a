/*
 * Value type with a required type name and two optional nested objects. Equality and hash combine
 * all three fields. toString joins them between three decoded label strings, which the companion
 * fills when the class is first loaded.
 */
package app.graphql

import app.codec.StringCodec

class GameItem2(
    val __typename: String,
    val onGame: GameDetailsPage?,
    val subGameInfo: ArtworkData?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GameItem2) return false

        if (__typename != other.__typename) return false
        if (onGame != other.onGame) return false
        if (subGameInfo != other.subGameInfo) return false

        return true
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier hash with null mapped to 0; for example, if the type name hashes
        // to 1 and both nested objects are null, this gives 1, then 31, then 961.
        var result = __typename.hashCode()
        result = 31 * result + (onGame?.hashCode() ?: 0)
        result = 31 * result + (subGameInfo?.hashCode() ?: 0)

        return result
    }

    /**
     * Null nested objects print as the text "null" because StringBuilder.append accepts nullable
     * values.
     */
    override fun toString(): String = buildString {
        append(prefix)

        append(__typename)
        append(suffixBeforeGame)

        append(onGame)
        append(gameInfoPrefix)

        append(subGameInfo)
        append(')')
    }

    companion object {
        @JvmStatic
        fun initStrings(repeat: Boolean) {
            if (repeat) {
                initStrings(false)
            }
            prefix = StringCodec.decode("")
            gameInfoPrefix = StringCodec.decode("")
            suffixBeforeGame = StringCodec.decode("")
        }

        /**
         * Assigned by initStrings from the companion init, so they are ready before any instance's
         * toString.
         */
        private lateinit var prefix: String
        private lateinit var gameInfoPrefix: String
        private lateinit var suffixBeforeGame: String

        init {
            initStrings(false)
        }
    }
}
