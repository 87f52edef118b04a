/*
 * Holds one String for a fragment, compared and hashed by that string alone, with toString text
 * prefixed by a string set when the companion loads.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

public class ValueFragmentData(
    @JvmField
    public val value: String,
) : Fragment.Data {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValueFragmentData) return false
        if (value != other.value) return false
        return true
    }

    public override fun hashCode(): Int {
        return value.hashCode()
    }

    public override fun toString(): String {
        return StringBuilder(toStringPrefix).append(value).append(')').toString()
    }

    companion object {
        internal lateinit var toStringPrefix: String

        internal lateinit var nullMessage: String

        init {
            initStrings(dispatch = false)
        }

        /**
         * The companion's init calls this with false so toStringPrefix is set before any toString;
         * passing true repeats the assignments after a nested call.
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
        }
    }
}
