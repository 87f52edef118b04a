/*
 * Holds a text, an integer length and a name, all non-null. Equality needs all three to match, and
 * hashing and printing follow the same field order.
 */
package app.graphql.input

class TextSpan(
  val text: String,
  val length: Int,
  val name: String,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TextSpan) return false

    if (text != other.text) return false

    if (length != other.length) return false

    if (name != other.name) return false

    return true
  }

  override fun hashCode(): Int {
    var result = text.hashCode()
    // The Int field enters the hash directly: text hash 1, length 2 and name hash 0 give
    // 31*(31*1+2)+0 = 1023.
    result = 31 * result + length
    result = 31 * result + name.hashCode()
    return result
  }

  override fun toString(): String = buildString {
    append(TO_STRING_PREFIX)
    append(text)
    append(SEPARATOR_BEFORE_LENGTH)
    append(length)
    append(SEPARATOR_BEFORE_NAME)
    append(name)
    append(')')
  }

  private companion object {
    // Text parts of toString, decoded when the class is loaded.
    private val SEPARATOR_BEFORE_LENGTH: String = StringDecoder.decode("")
    private val SEPARATOR_BEFORE_NAME: String = StringDecoder.decode("")
    private val TO_STRING_PREFIX: String = StringDecoder.decode("")
  }
}
