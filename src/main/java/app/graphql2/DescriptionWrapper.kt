/*
 * Holds a nullable description as a value object. A null description equals only another null one
 * and hashes to 0, and toString prints "null" between the decoded prefix and ')'.
 */
package app.graphql2

class DescriptionWrapper(
    val description: String?
)  {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DescriptionWrapper) return false

    if (description != other.description) return false

    return true
  }

  override fun hashCode(): Int = description?.hashCode() ?: 0

  override fun toString(): String = StringBuilder(toStringPrefix).append(description).append(')').toString()

    companion object {
      private lateinit var toStringPrefix: String

      init {
        initStrings(false)
      }

      // With true, the false branch runs first and the prefix is then decoded once more.
      fun initStrings(initialized: Boolean) {
        if (initialized) {
          initStrings(false)
        }
        toStringPrefix =
            StringDecoder3.decodeString(
                ""
            )
      }
    }
}
