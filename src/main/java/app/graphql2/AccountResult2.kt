/*
 * Holds a typename and a TagList of account fields as an immutable value with field-by-field
 * equality, a 31-based hash and a text form. The text form is stitched together from string pieces
 * that the companion fills once, so toString depends on initStrings having run.
 */
package app.graphql2

import app.graphql.TagList

class AccountResult2(val typename: String, val accountFields: TagList) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AccountResult2) return false
    if (this.typename != other.typename) return false
    if (this.accountFields != other.accountFields) return false
    return true
  }

  override fun hashCode(): Int {
    var result = typename.hashCode()
    // Uses the usual 31 multiplier: a typename hash of 2 and a field hash of 5 give 31*2+5 = 67.
    result = 31 * result + accountFields.hashCode()
    return result
  }

  override fun toString(): String = buildString {
    append(prefix)
    append(typename)
    append(separator)
    append(accountFields)
    append(')')
  }

  companion object {
    internal lateinit var prefix: String

    internal lateinit var typenameMessage: String

    internal lateinit var separator: String

    internal lateinit var accountFieldsMessage: String

    // Decodes the string constants; runs once when the class is loaded.
    @JvmStatic
    public fun initStrings(force: Boolean) {
      if (force) initStrings(false)
      typenameMessage = StringDecoder.decode("")
      separator = StringDecoder.decode("")
      accountFieldsMessage = StringDecoder.decode("")
      prefix = StringDecoder.decode("")
    }

    init {
      initStrings(false)
    }
  }
}
