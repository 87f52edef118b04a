/*
 * Holds one sync outcome as seven fields: a status category, a required summary and origin, and
 * four optional strings. toString, equals and hashCode are written by hand over the same seven
 * fields, so equal objects also hash equally. toString builds its text from a prefix and separator
 * strings that the companion object assigns when the class loads.
 */
package app.graphql.result

import app.sync2.SyncStatus

data class ErrorDetails2(
    val category: SyncStatus,
    val summary: String,
    val tag: String?,
    val hint: String?,
    val cause: String?,
    val origin: String,
    val extra: String?
) {

    override fun toString(): String {
        // Appends the prefix, then each field after its separator, and closes with ')'. A null
        // optional field is appended as the text null, so a result with no tag shows null in that
        // slot.
        return StringBuilder(typePrefix)
            .append(category)
            .append(summarySeparator)
            .append(summary)
            .append(tagSeparator)
            .append(tag)
            .append(hintSeparator)
            .append(hint)
            .append(causeSeparator)
            .append(cause)
            .append(originSeparator)
            .append(origin)
            .append(extraSeparator)
            .append(extra)
            .append(')')
            .toString()
    }

    /**
     * Folds the fields in declaration order with multiplier 31 and lets Int overflow wrap. Each
     * null optional field adds 0, so with tag null the third step is result * 31 + 0.
     */
    override fun hashCode(): Int {
        var result = category.hashCode()
        result = result * 31 + summary.hashCode()
        result = result * 31 + (tag?.hashCode() ?: 0)
        result = result * 31 + (hint?.hashCode() ?: 0)
        result = result * 31 + (cause?.hashCode() ?: 0)
        result = result * 31 + origin.hashCode()
        return result * 31 + (extra?.hashCode() ?: 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorDetails2) return false
        // category is compared by reference and the other fields with ==, which treats two nulls
        // as equal.
        if (category !== other.category) return false
        if (summary != other.summary) return false
        if (tag != other.tag) return false
        if (hint != other.hint) return false
        if (cause != other.cause) return false
        if (origin != other.origin) return false
        if (extra != other.extra) return false
        return true
    }

    companion object {
        lateinit var typePrefix: String
        lateinit var categoryParamName: String
        lateinit var summaryParamName: String
        lateinit var summarySeparator: String
        lateinit var tagSeparator: String
        lateinit var hintSeparator: String
        lateinit var causeSeparator: String
        lateinit var originSeparator: String
        lateinit var extraSeparator: String
        lateinit var originParamName: String

        /**
         * Assigns the prefix and separators that toString reads. Reading a lateinit field before
         * this runs would throw UninitializedPropertyAccessException.
         */
        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(isExtensionCall: Boolean) {
            // Passing true assigns all ten fields twice, first in the nested call and then here.
            if (isExtensionCall) {
                initStrings(false)
            }
            val typePrefixValue = ""
            typePrefix = StringDecoder.decodeString(typePrefixValue)
            val summaryParamNameValue = ""
            summaryParamName = StringDecoder.decodeString(summaryParamNameValue)
            val tagSeparatorValue = ""
            tagSeparator = StringDecoder.decodeString(tagSeparatorValue)
            val hintSeparatorValue = ""
            hintSeparator = StringDecoder.decodeString(hintSeparatorValue)
            val extraSeparatorValue = ""
            extraSeparator = StringDecoder.decodeString(extraSeparatorValue)
            val summarySeparatorValue = ""
            summarySeparator = StringDecoder.decodeString(summarySeparatorValue)
            val categoryParamNameValue = ""
            categoryParamName = StringDecoder.decodeString(categoryParamNameValue)
            val causeSeparatorValue = ""
            causeSeparator = StringDecoder.decodeString(causeSeparatorValue)
            val originSeparatorValue = ""
            originSeparator = StringDecoder.decodeString(originSeparatorValue)
            val originParamNameValue = ""
            originParamName = StringDecoder.decodeString(originParamNameValue)
        }
    }
}
