/*
 * A key that pairs a name with an optional leaderboard entry, and defines equality, hashing and
 * text form over both fields. Its companion fills the prefix, separator and message strings when
 * the class loads. toString depends on those strings being set.
 */
package app.graphql2

class PlayerKey(val name: String, val entry: LeaderboardEntryData?) {

    companion object {
        private var seedValue: Int = 2460

        private lateinit var prefix: String

        private lateinit var separator: String

        private lateinit var nullMessage: String
        /**
         * With reinit true, it first runs the false path, so the fields are assigned twice; either
         * way all three end up set.
         */
        fun initStrings(reinit: Boolean) {
            if (reinit) {
                initStrings(false)
            }

            prefix = StringDecoder3.decodeString("")
            nullMessage = StringDecoder3.decodeString("")
            separator = StringDecoder3.decodeString("")
        }

        init {
            initStrings(false)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayerKey) return false

        if (name != other.name) return false
        if (entry != other.entry) return false

        return true
    }

    /**
     * Starts from the name's hash and adds the entry's hash after multiplying by 31. A null entry
     * adds 0, so for name hash h and no entry the result is 31*h.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + (entry?.hashCode() ?: 0)
        return result
    }

    /**
     * Produces prefix, name, separator, then the entry's text, which is "null" when the entry is
     * absent, then a closing parenthesis.
     */
    override fun toString(): String = prefix + name + separator + entry + ")"
}
