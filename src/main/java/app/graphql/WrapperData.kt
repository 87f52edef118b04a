/*
 * Fragment data wrapping one optional EntityConnectionNode; toString prints the companion's
 * prefix, then the node, or null when it is absent, and a closing parenthesis.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

data class WrapperData(val inner: EntityConnectionNode?) : Fragment.Data {
    override fun toString(): String = StringBuilder()
            .append(prefix)
            .append(inner)
            .append(')')
            .toString()

    companion object {
        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(s: Boolean) {
            if (s) initStrings(false)
            prefix = StringValueAdapter.decryptString("")
        }

        lateinit var prefix: String

    }
}
