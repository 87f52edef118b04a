/*
 * Holds an optional artwork Url with hand-written hashCode and toString. A present artwork hashes
 * as itself, and an absent one returns 0 while the shared state is untouched. The companion sets
 * state before its init block loads the prefix label, so both are ready before any instance is
 * built.
 */
package app.graphql

data class ArtworkWrapper(val artwork: Url?) {
    override fun hashCode(): Int {
        val artwork = this.artwork
        // state starts at 4826, which equals 0x12da, so while it is unchanged the xor below is 0
        // and the method goes straight to return 0.
        if (artwork == null) {
            // Only entered once state no longer holds its initial value.
            if ((state xor 0x12da) != 0) {
                while (true) {
                    val current = state
                    when (current + 26) {
                        28 -> {
                            state = state % 98 xor 0x881
                            state = (state * 60 xor 0x154c) shr 4
                        }
                        129 -> {
                            state = (current xor 0x9db) + current
                            state = state % 98 xor 0x881
                            state = (state * 60 xor 0x154c) shr 4
                        }
                        305 -> {}
                        359 -> state = (state * 60 xor 0x154c) shr 4
                        else -> continue
                    }
                    state = ((state xor 0x1462) + current) * 42
                }
            }
            return 0
        }
        return artwork.hashCode()
    }

    /**
     * A null artwork is appended as the text null, so an empty wrapper prints as prefix followed
     * by null and a closing parenthesis.
     */
    override fun toString(): String = StringBuilder()
            .append(prefix)
            .append(artwork)
            .append(')')
            .toString()

    companion object {
        @JvmField
        var state: Int = 4826

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(s: Boolean) {
            if (s) initStrings(false)
            prefix = StringValueAdapter.decryptString("")
        }

        lateinit var prefix: String

    }
}
