/*
 * Holds a fragment's name and an optional TypedHandle, with value equality over both and a
 * toString built from strings that the companion sets when the class loads.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

public class NamedFragmentData2(
    @JvmField
    public val name: String,
    @JvmField
    public val details: TypedHandle?,
) : Fragment.Data {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NamedFragmentData2) return false
        if (name != other.name) return false
        if (details != other.details) return false
        return true
    }

    /**
     * Uses the usual 31-based combination; with details null the result is 31 times
     * name.hashCode() plus 0.
     */
    public override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + (details?.hashCode() ?: 0)
        return result
    }

    public override fun toString(): String {
        return StringBuilder(toStringPrefix).append(name).append(toStringSeparator).append(details)
            .append(')').toString()
    }

    companion object {
        internal lateinit var toStringPrefix: String

        internal lateinit var toStringSeparator: String

        internal lateinit var nullMessage: String

        init {
            initStrings(dispatch = false)
        }

        /**
         * The lateinit fields must be set before toString runs, which the companion init ensures;
         * passing true makes the assignments run twice, first through the nested call with false.
         */
        @JvmStatic
        fun initStrings(dispatch: Boolean) {
            if (dispatch) initStrings(dispatch = false)
            toStringPrefix = StringDecoder2.decryptString(
                "",
            )
            nullMessage = StringDecoder2.decryptString(
                "",
            )
            toStringSeparator = StringDecoder2.decryptString(
                "",
            )
        }
    }
}
