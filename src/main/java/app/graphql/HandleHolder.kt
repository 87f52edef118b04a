/*
 * Wraps one nullable handle and compares, hashes and prints only that value. The prefix used by
 * toString is decoded once in the companion's init block.
 */
package app.graphql

class HandleHolder(
    val handle: FullHandle2?
) {
    companion object {

        lateinit var toStringPrefix: String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(force: Boolean) {
            if (force) {
                initStrings(false)
            }
            toStringPrefix = StringValueAdapter.decryptString("")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HandleHolder) return false

        if (handle != other.handle) return false
        return true
    }

    override fun hashCode(): Int {
        // A null handle yields 0, so two holders of null are equal and share a hash.
        return handle?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "$toStringPrefix$handle)"
    }

}
