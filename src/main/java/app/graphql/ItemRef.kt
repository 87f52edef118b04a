/*
 * Immutable fragment data holding an id, a title and an optional author, compared field by field.
 * The text pieces for toString and the null-check messages are kept in lateinit companion fields,
 * which initStrings fills when the companion is initialized.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

class ItemRef(
    val id: String,
    val title: String,
    val author: SectionNode?
) : Fragment.Data {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemRef) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (author != other.author) return false

        return true
    }

    /**
     * Uses the usual 31-based mix. For an id hash of 1, a title hash of 2 and a null author, the
     * result is (1*31+2)*31+0 = 1023.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (author?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = toStringPrefix +
      id + toStringIdTitleSeparator +
      title + toStringTitleAuthorSeparator +
      author +
      ")"

    companion object {
        internal lateinit var idNullMessage: String
        internal lateinit var titleNullMessage: String
        internal lateinit var toStringIdTitleSeparator: String
        internal lateinit var toStringPrefix: String
        internal lateinit var toStringTitleAuthorSeparator: String

        /**
         * Runs when the companion is initialized, so every lateinit field is set before toString
         * reads it; reading one earlier would throw UninitializedPropertyAccessException.
         */
        init {
            initStrings(false)
        }

        fun initStrings(obfuscated: Boolean) {
            if (obfuscated) { initStrings(false) }
            titleNullMessage = StringValueAdapter.decryptString("")
            idNullMessage = StringValueAdapter.decryptString("")
            toStringIdTitleSeparator = StringValueAdapter.decryptString("")
            toStringTitleAuthorSeparator = StringValueAdapter.decryptString("")
            toStringPrefix = StringValueAdapter.decryptString("")
        }
    }
}
