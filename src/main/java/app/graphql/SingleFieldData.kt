/*
 * Fragment data wrapping one optional CertificationInfo: equality and the hash follow that value,
 * with a null hashing as 0, and toString places it between a companion prefix and ')'. The
 * companion init block assigns the prefix through StringValueAdapter.decryptString before toString
 * can read it.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

/**
 * A fragment with a single field
 */
class SingleFieldData(
    @JvmField val value: CertificationInfo?
) : Fragment.Data {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SingleFieldData) return false
        if (this.value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        return value?.hashCode() ?: 0
    }


    companion object {
        private lateinit var prefix: String

        init {
            initStrings(initialInit = false)
        }

        @JvmStatic
        fun initStrings(initialInit: Boolean = false) {
            // Passing true assigns the prefix twice, once in the nested call and again below.
            if (initialInit) {
                initStrings(initialInit = false)
            }

            prefix = StringValueAdapter.decryptString("")
        }
    }

    override fun toString(): String {
        val sb = StringBuilder(prefix).append(value)
        sb.append(')')
        return sb.toString()
    }

}
