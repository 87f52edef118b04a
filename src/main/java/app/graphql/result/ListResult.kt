/*
 * Holds a sync status and a list of strings, and compares results by value over both fields.
 */
package app.graphql.result

import app.gamesdk.util.XorListStrings
import app.sync2.SyncStatus

class ListResult(
    val status: SyncStatus,
    val items: List<String>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ListResult) {
            return false
        }
        return status == other.status && items == other.items
    }

    override fun hashCode(): Int {
        // Combines the two hashes with a multiplier of 31, so results that are equal also hash
        // equally.
        return status.hashCode() * 31 + items.hashCode()
    }

    override fun toString(): String {
        // The text is built from the decoded prefix, the status and the decoded separator; the
        // items are then handed with ')' to XorListStrings.appendListChar.
        return XorListStrings.appendListChar(
            StringBuilder(prefixText).append(status).append(
                separatorText
            ), items, ')'
        )
    }

    companion object Companion {
        private val prefixText = ListQueryTask.decodeString("")
        private val separatorText = ListQueryTask.decodeString("")
    }
}
