/*
 * Pairs a type name with a basic image and compares, hashes and prints both. The companion's init
 * block decodes the label strings before any instance can read them, because reading a lateinit
 * field before it is set throws.
 */
package app.graphql

class BasicImageHolder(
    val typename: String,
    val basicImage: TitleFragment
) {
    companion object {
        lateinit var typenameParamName: String
        lateinit var basicImageParamName: String

        lateinit var toStringPrefix: String
        lateinit var toStringMiddle: String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(force: Boolean) {
            // With force set, it first runs itself once with false and then assigns again. The
            // inner call cannot recurse further.
            if (force) {
                initStrings(false)
            }
            typenameParamName = StringValueAdapter.decryptString("")
            basicImageParamName = StringValueAdapter.decryptString("")
            toStringPrefix = StringValueAdapter.decryptString("")
            toStringMiddle = StringValueAdapter.decryptString("")
        }
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BasicImageHolder) return false
        if (typename != other.typename) return false
        if (basicImage != other.basicImage) return false
        return true
    }

    override fun hashCode(): Int {
        var result = typename.hashCode()
        // Combines the two hashes as 31·a + b, so hashes 2 and 5 give 67. This stays consistent
        // with equals, which compares the same two fields.
        result = 31 * result + basicImage.hashCode()
        return result
    }

    override fun toString(): String {
        return "$toStringPrefix$typename$toStringMiddle$basicImage)"
    }
}
