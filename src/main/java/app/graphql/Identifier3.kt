/*
 * Wraps a non-null string id with value equality on that id and a toString made of a prefix, the
 * id and ')'. The companion initializer sets two strings, and only ID_PREFIX is read in this
 * class.
 */
package app.graphql

class Identifier3(val id: String) {
    override fun toString(): String = ID_PREFIX + id + ')'

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Identifier3) return false
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    companion object {
        lateinit var ID_PREFIX: String
            private set
        lateinit var ID_PARAM_MESSAGE: String
            private set

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(isObfuscated: Boolean) {
            // Passing true recurses with false first, so both strings are assigned twice.
            if (isObfuscated) initStrings(false)

            ID_PREFIX = StringDecryptor.s("")
            ID_PARAM_MESSAGE = StringDecryptor.s("")
        }
    }
}
