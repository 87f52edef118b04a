/*
 * A value class holding optional minimum and maximum lengths, an optional pattern string and a
 * required flag, with equals and hashCode computed over all four. Its toString text is built from
 * four label strings. The companion loads these labels through StringValueAdapter.decryptString
 * when the class is initialized, so they are set before any instance can print.
 */
package app.graphql

class HandleConstraints(private val minLength: Int?, private val maxLength: Int?, private val pattern: String?, private val required: Boolean) {

    fun getMinLength(): Int? = minLength

    fun getMaxLength(): Int? = maxLength

    fun getPattern(): String? = pattern

    fun getRequired(): Boolean = required

    override fun toString(): String {
        return "$MIN_LENGTH_LABEL$minLength$MAX_LENGTH_LABEL$maxLength$REQUIRED_LABEL$pattern$PATTERN_LABEL$required)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HandleConstraints) return false

        if (minLength != other.minLength) return false
        if (maxLength != other.maxLength) return false
        if (pattern != other.pattern) return false
        if (required != other.required) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in the same order that equals compares them, using a multiplier of 31
        // and 0 for null, so equal objects give equal hashes.
        var result = minLength?.hashCode() ?: 0
        result = result * 31 + (maxLength?.hashCode() ?: 0)
        result = result * 31 + (pattern?.hashCode() ?: 0)
        result = result * 31 + required.hashCode()

        return result
    }

    companion object {

        /**
         * These labels are lateinit, so reading one before initConstants has run throws
         * UninitializedPropertyAccessException.
         */
        internal lateinit var MIN_LENGTH_LABEL: String

        internal lateinit var MAX_LENGTH_LABEL: String

        internal lateinit var REQUIRED_LABEL: String

        internal lateinit var PATTERN_LABEL: String

        init {
            initConstants(false)
        }

        @JvmStatic
        fun initConstants(force: Boolean) {
            if (force) { initConstants(false) }
            this.MIN_LENGTH_LABEL = StringValueAdapter.decryptString("")
            this.MAX_LENGTH_LABEL = StringValueAdapter.decryptString("")
            this.PATTERN_LABEL = StringValueAdapter.decryptString("")
            this.REQUIRED_LABEL = StringValueAdapter.decryptString("")
        }
    }
}
