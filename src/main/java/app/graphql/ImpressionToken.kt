/*
 * Value type around one optional impression token. Equality compares the token, and toString wraps
 * it in a decoded prefix and a closing parenthesis. The companion sets that prefix when the class
 * loads and also holds a public mutable integer, hashSeed, which hashCode reads.
 */
package app.graphql

import app.codec.StringCodec

class ImpressionToken(val impressionToken: String?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImpressionToken) return false

        if (impressionToken != other.impressionToken) return false

        return true
    }

    /**
     * Equal objects must hash alike: a non-null token uses String.hashCode, and a null token ends
     * with 0.
     */
    override fun hashCode(): Int {
        val token = impressionToken

        if (token == null) {
            // Only entered when hashSeed no longer holds its initial value
            if ((hashSeed xor 0x1a1a) != 0) {
                while (true) {
                    when (hashSeed + 26) {
                        10 -> while (true) {
                            hashSeed *= 88
                        }
                        144 -> while (true) {
                            hashSeed *= 51
                        }
                    }
                }
            }
            // Every instance with a null token that reaches this line shares the hash 0, which
            // matches equals, since all null tokens compare equal.
            return 0
        }

        return token.hashCode()
    }

    override fun toString(): String {
        return buildString {
            append(prefix)
            append(impressionToken)
            append(')')
        }
    }

    companion object {
        private lateinit var prefix: String

        @JvmField
        var hashSeed: Int = 6682

        init {
            initPrefix(false)
        }

        @JvmStatic
        fun initPrefix(repeat: Boolean) {
            if (repeat) {
                initPrefix(false)
            }
            prefix = StringCodec.decode("")
        }
    }
}
