/*
 * Holds a required title and optional owner, badge and extra objects, which it compares and hashes
 * field by field and prints using companion strings. These strings are lateinit and assigned in
 * initStrings, which the companion's init block runs when the class loads, before any instance
 * exists.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

data class PreviewFragment(
    val title: String,
    val owner: ArtworkHolder3?,
    val badge: PinotNavigationData?,
    val extra: GameEntityRef?
) : Fragment.Data {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PreviewFragment) return false
        // Checks stop at the first differing field, and the identity check above skips them all
        // when both sides are the same instance.
        if (title != other.title) return false
        if (owner != other.owner) return false
        if (badge != other.badge) return false
        if (extra != other.extra) return false
        return true
    }

    override fun hashCode(): Int {
        // Example: a title hash of 5 and an owner hash of 1, with the other fields null, give 156,
        // then 4836, then 149916.
        var result = title.hashCode()
        result = 31 * result + (owner?.hashCode() ?: 0)
        result = 31 * result + (badge?.hashCode() ?: 0)
        result = 31 * result + (extra?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Fields appear in declaration order, each behind its own separator, followed by a literal
        // closing parenthesis.
        return "$toStringPrefix$title$separatorA$owner$separatorB$badge$separatorC$extra)"
    }

    companion object {
        private lateinit var toStringPrefix: String
        private lateinit var separatorA: String
        private lateinit var separatorB: String
        private lateinit var nullMessage: String
        private lateinit var separatorC: String

        init {
            initStrings(false)
        }

        /**
         * Calling with true triggers one nested pass with false, then the same five assignments
         * again.
         */
        fun initStrings(initializing: Boolean) {
            if (initializing) initStrings(false)
            toStringPrefix = StringValueAdapter.decryptString("")
            separatorA = StringValueAdapter.decryptString("")
            separatorB = StringValueAdapter.decryptString("")
            nullMessage = StringValueAdapter.decryptString("")
            separatorC = StringValueAdapter.decryptString("")
        }
    }
}
