/*
 * Holds an arbitrary value with a name as an Apollo fragment data object. Equality, hashing and
 * printing all use both fields, and the companion decodes the print labels once at class load.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

class FragmentData2(
    @JvmField val value: Any,
    @JvmField val name: String
) : Fragment.Data {

    /**
     * These lateinit fields stay unset until initStrings runs, which the init block below does
     * before any other companion member is used.
     */
    companion object {
        lateinit var toStringMiddle: String
        lateinit var nameParamName: String
        lateinit var valueParamName: String

        lateinit var toStringPrefix: String
        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(force: Boolean) {
            if (force) {
                initStrings(false)
            }
            toStringMiddle=StringValueAdapter.decryptString("")
            nameParamName=StringValueAdapter.decryptString("")
            valueParamName=StringValueAdapter.decryptString("")
            toStringPrefix=StringValueAdapter.decryptString("")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FragmentData2) return false

        if (name != other.name) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // The name is hashed first, so name hash 3 and value hash 4 give 31·3+4 = 97.
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String = "$toStringPrefix$name$toStringMiddle$value)"

}
