/*
 * Holds a fragment result made of a type name and three optional sections, with value equality, a
 * matching hash and a text form. The companion's init block calls initStrings(false) when the
 * class loads. This sets the prefix and separators before any instance can call toString. equals
 * and hashCode both use the same four fields, so two equal objects get the same hash.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

class PinotFragmentData(
    @JvmField val typename: String,
    @JvmField val primarySection: AggregatedStat2?,
    @JvmField val secondarySection: TypenameHolder2?,
    @JvmField val tertiarySection: TypenameHolder?
) : Fragment.Data {
    companion object {
        init {
            initStrings(false)
        }

        lateinit var nullMessage: String
        lateinit var separatorAfterSecondary: String
        lateinit var separatorAfterPrimary: String
        lateinit var separatorAfterTertiary: String
        lateinit var toStringPrefix: String

        // Passing true runs the setup twice.
        @JvmStatic
        fun initStrings(forceDecrypt: Boolean) {
            if (forceDecrypt) {
                initStrings(false)
            }
            nullMessage = StringValueAdapter.decryptString("")
            separatorAfterSecondary = StringValueAdapter.decryptString("")
            separatorAfterPrimary = StringValueAdapter.decryptString("")
            separatorAfterTertiary = StringValueAdapter.decryptString("")
            toStringPrefix = StringValueAdapter.decryptString("")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PinotFragmentData) return false

        if (this.typename != other.typename) return false
        // Sections are compared with their own equals, so two distinct section objects can still
        // count as equal.
        if (this.primarySection != other.primarySection) return false
        if (this.secondarySection != other.secondarySection) return false
        if (this.tertiarySection != other.tertiarySection) return false

        return true
    }

    override fun hashCode(): Int {
        var result = typename.hashCode()
        // A null section adds 0 but still multiplies the running result by 31. For example, with
        // all three sections null the result is typename.hashCode() * 29791 (31 cubed), wrapping
        // on overflow.
        result = 31 * result + (primarySection?.hashCode() ?: 0)
        result = 31 * result + (secondarySection?.hashCode() ?: 0)
        result = 31 * result + (tertiarySection?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Each separator follows one field. separatorAfterPrimary comes after typename,
        // separatorAfterTertiary after primarySection, and separatorAfterSecondary after
        // secondarySection, with ')' last. A null section appends the text "null".
        return StringBuilder()
            .append(toStringPrefix)
            .append(typename)
            .append(separatorAfterPrimary)
            .append(primarySection)
            .append(separatorAfterTertiary)
            .append(secondarySection)
            .append(separatorAfterSecondary)
            .append(tertiarySection)
            .append(')')
            .toString()
    }
}
