/*
 * Wraps one nullable artwork value with value equality and a readable string form. The companion
 * decodes the toString prefix once, when the class is first used.
 */
package app.graphql

class ArtworkHolder3(
    val artwork: ApiEndpoint?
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
        if (other !is ArtworkHolder3) return false

        if (artwork != other.artwork) return false

        return true
    }

    /**
     * A null artwork hashes to 0 through Kotlin's nullable hashCode, so two null holders share a
     * hash.
     */
    override fun hashCode(): Int = artwork.hashCode()

    override fun toString(): String = "$toStringPrefix$artwork)"

}
