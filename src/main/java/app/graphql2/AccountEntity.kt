/*
 * Pairs a type name with a TagList of account fields and renders both as text, framed by label
 * strings that the companion object decodes once on load.
 */
package app.graphql2

import app.graphql.TagList

data class AccountEntity(
    val typename: String,
    val accountFields: TagList
) {

  /**
   * Builds prefix, type name, separator and fields, then a closing parenthesis; the fields are
   * appended through their own toString.
   */
  override fun toString(): String = StringBuilder(accountPrefix).append(typename).append(
      accountSeparator
  ).append(accountFields).append(')').toString()

  companion object {
    private lateinit var accountPrefix: String

    private lateinit var typenameLabel: String

    private lateinit var accountSeparator: String

    private lateinit var accountFieldsLabel: String

    init {
      initStrings(false)
    }

    /** Decodes the label strings; a true argument first repeats the call with false. */
    @JvmStatic
    fun initStrings(isReady: Boolean) {
      if (isReady) {
        initStrings(false)
      }

        accountPrefix = StringDecoder3.decodeString("")
        typenameLabel = StringDecoder3.decodeString("")
        accountSeparator = StringDecoder3.decodeString("")
        accountFieldsLabel = StringDecoder3.decodeString("")

    }

  }
}
