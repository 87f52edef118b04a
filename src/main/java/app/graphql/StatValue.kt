/*
 * Holds one stat: a definition name, its value and an aggregated value, with value equality, a
 * hash and a text form. The companion's init block runs initStrings when the class loads. This
 * sets the prefix and separators toString needs before any instance exists.
 */
package app.graphql

class StatValue(
    val statDefinitionName: String,
    val statValue: Int,
    val aggregatedStatValue: Int
) {
    companion object {
        init {
            initStrings(false)
        }

        lateinit var separatorAfterStatName: String
        lateinit var separatorAfterStatValue: String
        lateinit var nullMessage: String
        lateinit var toStringPrefix: String

        // Passing true runs the setup twice.
        @JvmStatic
        fun initStrings(forceDecrypt: Boolean) {
            if (forceDecrypt) {
                initStrings(false)
            }
            separatorAfterStatName = StringValueAdapter.decryptString("")
            separatorAfterStatValue = StringValueAdapter.decryptString("")
            nullMessage = StringValueAdapter.decryptString("")
            toStringPrefix = StringValueAdapter.decryptString("")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StatValue) return false

        if (this.statDefinitionName != other.statDefinitionName) return false
        // Both numbers are compared by value, so two distinct instances with the same name and
        // numbers are equal.
        if (this.statValue != other.statValue) return false
        if (this.aggregatedStatValue != other.aggregatedStatValue) return false

        return true
    }

    override fun hashCode(): Int {
        var result = statDefinitionName.hashCode()
        // The Int fields are added directly. Example: name hash h, statValue 2 and
        // aggregatedStatValue 5 give 31*(31*h+2)+5 = 961h+67, wrapping on overflow.
        result = 31 * result + statValue
        result = 31 * result + aggregatedStatValue
        return result
    }

    override fun toString(): String {
        // StringBuilder.append(Int) writes decimal digits. For example, statValue 2 prints as "2"
        // between the two separators.
        val builder = StringBuilder()
            .append(toStringPrefix)
            .append(statDefinitionName)
            .append(separatorAfterStatName)
            .append(statValue)
            .append(separatorAfterStatValue)
            .append(aggregatedStatValue)
            .append(')')
        return builder.toString()
    }
}
