/*
 * Wraps one optional Int. Equality and hashing come from the data class, and toString uses a
 * prefix the companion sets when it loads.
 */
package app.graphql

public data class RuntimeSecHolder(
    public val runtimeSec: Int?,
) {
    public override fun toString(): String {
        // A null runtimeSec is appended as the text null.
        return StringBuilder(toStringPrefix).append(runtimeSec).append(')').toString()
    }

    companion object {
        internal lateinit var toStringPrefix: String

        init {
            initStrings(dispatch = false)
        }

        @JvmStatic
        fun initStrings(dispatch: Boolean) {
            if (dispatch) initStrings(dispatch = false)
            toStringPrefix = StringDecoder2.decryptString(
                "",
            )
        }
    }
}
