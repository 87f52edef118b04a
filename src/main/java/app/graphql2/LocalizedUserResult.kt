/*
 * Holds a typename, a user id and an optional localized description, with equality over all three
 * fields in declaration order, a 31-based hash and a text form built from companion strings that
 * initStrings assigns.
 */
package app.graphql2

class LocalizedUserResult(
  val typename: String,
  val userId: String,
  val localizedDescription: StringValue3?
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LocalizedUserResult) return false
    if (this.typename != other.typename) return false
    if (this.userId != other.userId) return false
    if (this.localizedDescription != other.localizedDescription) return false
    return true
  }

  override fun hashCode(): Int {
    var result = typename.hashCode()
    result = 31 * result + userId.hashCode()
    // Only the description may be null, and then it adds 0; for example, typename hash 1 and user
    // id hash 2 give (31*1+2)*31 = 1023.
    result = 31 * result + localizedDescription.hashCode()
    return result
  }

  override fun toString(): String = buildString {
    append(prefix)
    append(typename)
    append(separator)
    append(userId)
    append(suffix)
    append(localizedDescription)
    append(')')
  }

  companion object {
    internal lateinit var typenameMessage: String

    internal lateinit var userIdMessage: String

    internal lateinit var prefix: String

    internal lateinit var separator: String

    internal lateinit var suffix: String

    // Decodes the string constants; runs once when the class is loaded.
    @JvmStatic
    public fun initStrings(force: Boolean) {
      // With force true, the nested call assigns every field, then this call assigns them again
      // with the same values.
      if (force) initStrings(false)
      typenameMessage = StringDecoder.decode("")
      userIdMessage = StringDecoder.decode("")
      prefix = StringDecoder.decode("")
      separator = StringDecoder.decode("")
      suffix = StringDecoder.decode("")
    }

    init {
      initStrings(false)
    }
  }
}
