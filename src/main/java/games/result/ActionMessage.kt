/*
 * Value type pairing an action with an optional localized message, with equality and hashing over
 * both fields. Its text form puts decoded prefix and suffix strings around the two fields; these
 * strings are set once in the companion's init.
 */
package games.result

public class ActionMessage(
    public val action: String,
    public val localizedMessage: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionMessage) return false
        if (action != other.action) return false
        if (localizedMessage != other.localizedMessage) return false
        return true
    }
    override fun hashCode(): Int {
        // For example, an action hash of 2 and a null message give 2 * 31 + 0 = 62.
        return action.hashCode() * 31 + (localizedMessage?.hashCode() ?: 0)
    }
    override fun toString(): String = buildString {
        append(prefix)
        append(action)
        append(suffix)
        append(localizedMessage)
        append(')')
    }
    private companion object {
        private lateinit var prefix: String

        private lateinit var suffix: String

        init {
            initStrings(useAlterTable = false)
        }

        /**
         * Either flag ends by assigning the same two decoded strings, so true only repeats the
         * assignment.
         */
        fun initStrings(useAlterTable: Boolean) {
            if (useAlterTable) {
                initStrings(useAlterTable = false)
            }
            prefix = StringDecoder.decode("")
            suffix = StringDecoder.decode("")
        }
    }
}
