/*
 * Fragment data holding a code, a count, an arbitrary value and a PublicUserNode detail, all
 * non-null. The companion's init block fills the label fields once when the class loads, and
 * toString places those labels between the four values.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

data class MultiFieldData(
    @JvmField val code: Int,
    @JvmField val count: Int,
    @JvmField val value: Any,
    @JvmField val detail: PublicUserNode
) : Fragment.Data {
    /**
     * Labels and values alternate, so code 1 and count 2 render as prefix, 1, fieldLabelB, 2, then
     * fieldLabelValue, the value, fieldLabelDetail, the detail and a closing parenthesis.
     */
    override fun toString(): String = StringBuilder()
            .append(prefix)
            .append(code)
            .append(fieldLabelB)
            .append(count)
            .append(fieldLabelValue)
            .append(value)
            .append(fieldLabelDetail)
            .append(detail)
            .append(')')
            .toString()

    companion object {
        init {
            initStrings(false)
        }

        // With true the method first calls itself with false, so each label is assigned twice; the
        // init block passes false.
        @JvmStatic
        fun initStrings(s: Boolean) {
            if (s) initStrings(false)
            fieldLabelC = StringValueAdapter.decryptString("")
            fieldLabelD = StringValueAdapter.decryptString("")
            prefix = StringValueAdapter.decryptString("")
            fieldLabelB = StringValueAdapter.decryptString("")
            fieldLabelDetail = StringValueAdapter.decryptString("")
            fieldLabelValue = StringValueAdapter.decryptString("")
        }

        lateinit var fieldLabelB: String
        lateinit var fieldLabelC: String
        lateinit var fieldLabelD: String
        lateinit var fieldLabelDetail: String
        lateinit var fieldLabelValue: String
        lateinit var prefix: String

    }
}
