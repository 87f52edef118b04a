/*
 * Value type holding an optional reason and an optional localized message; both fields may be null
 * and take part in equality, hashing and the text form. The prefix and suffix strings used by
 * toString are decoded once when the companion is initialized.
 */
package games.result

public class ReasonMessage(
    public val reason: String?,
    public val localizedMessage: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReasonMessage) return false
        if (reason != other.reason) return false
        if (localizedMessage != other.localizedMessage) return false
        return true
    }
    override fun hashCode(): Int {
        // A null field counts as 0, so two nulls hash to 0 and equal objects hash alike.
        var result = (reason?.hashCode() ?: 0) * 31
        result += (localizedMessage?.hashCode() ?: 0)
        return result
    }
    override fun toString(): String = buildString {
        append(prefix)
        // A null field is appended as the text "null".
        append(reason)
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

        fun initStrings(useAlterTable: Boolean) {
            if (useAlterTable) {
                initStrings(useAlterTable = false)
            }
            prefix = StringDecoder.decode("")
            suffix = StringDecoder.decode("")
        }

    }
}
