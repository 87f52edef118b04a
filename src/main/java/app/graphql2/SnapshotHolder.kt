/*
 * Wraps one optional snapshot fragment. Equality, hashing and toString all delegate to that
 * fragment.
 */
package app.graphql2

class SnapshotHolder(
    val currentSnapshot: SnapshotFragment?
) {
    companion object {
        private val prefixText = StringDecoder.decode("")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SnapshotHolder) return false
        if (currentSnapshot != other.currentSnapshot) return false
        return true
    }

    override fun hashCode(): Int {
        // A missing snapshot hashes to 0, so all holders with a null snapshot are equal and share
        // a hash.
        return currentSnapshot?.hashCode() ?: 0
    }

    override fun toString(): String = prefixText + currentSnapshot + ')'
}
