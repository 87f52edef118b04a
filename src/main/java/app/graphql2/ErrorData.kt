/*
 * Carries an error result made of a BooleanFieldType cause, an optional ErrorMessage and the
 * GraphQL __typename. equals checks the three fields in order and stops at the first mismatch,
 * hashCode folds them with the usual factor of 31, and toString inserts companion-decoded labels
 * between the values.
 */
package app.graphql2

import app.graphql.input.BooleanFieldType

public data class ErrorData(
  val cause: BooleanFieldType,
  val message: ErrorMessage?,
  val __typename: String,
) {
  override fun toString(): String =
      "$toStringPrefix$cause$toStringSeparator$message$toStringSuffix$__typename)"
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is ErrorData) {
      return false
    }
    val that = other
    if (cause != that.cause) {
      return false
    }
    if (message != that.message) {
      return false
    }
    if (__typename != that.__typename) {
      return false
    }
    return true
  }

  /**
   * Folds the fields left to right: with hashes 1, 2 and 3 the result is 31 * (31 + 2) + 3 = 1026,
   * and a null message adds 0.
   */
  override fun hashCode(): Int = 31 * (31 * cause.hashCode() + message.hashCode()) + __typename.hashCode()

  companion object {
    init {
      initStrings(false)
    }

    private lateinit var toStringSuffix: String
    private lateinit var typenameNullMessage: String
    private lateinit var causeNullMessage: String
    private lateinit var toStringPrefix: String
    private lateinit var toStringSeparator: String

    // Decodes this class's string constants.
    @JvmStatic
    fun initStrings(reload: Boolean) {
      if (reload) {
        ErrorData.initStrings(false)
      }
      toStringSeparator = StringDecoder3.decodeString("")
      causeNullMessage = StringDecoder3.decodeString("")
      typenameNullMessage = StringDecoder3.decodeString("")
      toStringPrefix = StringDecoder3.decodeString("")
      toStringSuffix = StringDecoder3.decodeString("")
    }
  }
}
