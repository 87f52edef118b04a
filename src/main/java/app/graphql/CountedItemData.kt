/*
 * Fragment data pairing a count with an optional AppRequirements item. toString joins the values
 * with two labels the companion loads once, so count 3 with no item gives countPrefix, 3,
 * countSeparator, then null and a closing parenthesis.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

data class CountedItemData(@JvmField val count: Int, @JvmField val item: AppRequirements?) : Fragment.Data {
    override fun toString(): String = StringBuilder()
            .append(countPrefix)
            .append(count)
            .append(countSeparator)
            .append(item)
            .append(')')
            .toString()

    companion object {
        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(s: Boolean) {
            if (s) initStrings(false)
            countPrefix = StringValueAdapter.decryptString("")
            countSeparator = StringValueAdapter.decryptString("")
        }

        lateinit var countPrefix: String
        lateinit var countSeparator: String

    }
}
