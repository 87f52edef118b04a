/*
 * Error payload made of a GraphQL type name and a message, both non-null. equals and hashCode use
 * both fields, and toString joins them with text pieces that the companion loads when the class
 * initialises.
 */
package app.graphql2

class MessageError(
  val typename: String,
  val message: String
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MessageError) return false
    if (typename != other.typename) return false
    if (message != other.message) return false
    return true
  }

  override fun hashCode(): Int {
    var result = typename.hashCode()
    // Example: a typename hash of 3 and a message hash of 5 give 31*3+5 = 98. Swapping the two
    // values gives 31*5+3 = 158, so field order matters.
    result = 31 * result + message.hashCode()
    return result
  }

  override fun toString(): String =
      StringBuilder(toStringPrefix).append(typename).append(typenameSeparator).append(message)
          .append(')').toString()


  companion object {
    private lateinit var typenameSeparator: String

    private lateinit var typenameNullMessage: String

    private lateinit var messageNullMessage: String

    private lateinit var toStringPrefix: String

    init {
      initStrings(false)
    }

    @JvmStatic
    fun initStrings(updated: Boolean) {

      if (updated) {
        initStrings(false)
      }
      typenameSeparator = UserProfile2.decodeString("")
      typenameNullMessage = UserProfile2.decodeString("")
      messageNullMessage = UserProfile2.decodeString("")
      toStringPrefix = UserProfile2.decodeString("")
    }
  }
}
