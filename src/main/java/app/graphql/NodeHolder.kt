/*
 * Wraps a single non-null TypedLeaderboardEntry and delegates equality, hashing and printing to
 * it. The companion's init block fills the lateinit labels before first use.
 */
package app.graphql

class NodeHolder(
    val node: TypedLeaderboardEntry
) {
    companion object {
        lateinit  var nodeParamName: String

        lateinit var toStringPrefix: String

        init {
            initStrings(false)
        }

        // Decodes the strings used by the parameter check and toString
        @JvmStatic
        fun initStrings(force: Boolean) {
            if (force) {
                initStrings(false)
            }
            toStringPrefix=StringValueAdapter.decryptString("")
            nodeParamName=StringValueAdapter.decryptString("")
        }
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NodeHolder) return false
        if (node != other.node) return false
        return true
    }

    override fun hashCode(): Int {
        // The node cannot be null, so its hashCode is called directly with no null fallback.
        return node.hashCode()
    }

    override fun toString(): String {
        return "$toStringPrefix$node)"
    }
}
