/*
 * Fragment data pairing a required name with an optional LinkFragment; equals and hashCode use
 * both fields, and toString joins them with companion labels that the companion init block assigns
 * through StringValueAdapter.decryptString.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

class NamedFragmentData(
    @JvmField val name: String,

    @JvmField val details: LinkFragment?
) : Fragment.Data {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NamedFragmentData) return false
        if (this.name != other.name) return false
        if (this.details != other.details) return false
        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // A null details counts as 0, so the hash then reduces to 31 * name.hashCode().
        result = 31 * result + (details?.hashCode() ?: 0)
        return result
    }


    companion object {
        private lateinit var prefix: String
        private lateinit var detailsLabel: String
        private lateinit var nameMessage: String

        init {
            initStrings(initialInit = false)
        }

        @JvmStatic
        fun initStrings(initialInit: Boolean = false) {
            // Passing true runs the three assignments twice, once in the nested call and again
            // below.
            if (initialInit) {
                initStrings(initialInit = false)
            }

            detailsLabel = StringValueAdapter.decryptString("")
            nameMessage = StringValueAdapter.decryptString("")
            prefix = StringValueAdapter.decryptString("")
        }
    }

    override fun toString(): String {
        val sb = StringBuilder(prefix).append(name)
        sb.append(Companion.detailsLabel).append(details)
        sb.append(')')
        return sb.toString()
    }
}
