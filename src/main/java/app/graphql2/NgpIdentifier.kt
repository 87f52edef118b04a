/*
 * Wraps one nullable string value with value-based equality, hashing and a prefixed toString.
 */
package app.graphql2

class NgpIdentifier(val `value`: String?) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NgpIdentifier) return false
    if (value != other.value) return false
    return true
  }

  override fun hashCode(): Int {
    // A null value hashes to 0 through Kotlin's nullable hashCode extension, so two identifiers
    // without a value are equal and hash alike.
    return value.hashCode()
  }

  override fun toString(): String = "${app.graphql2.NgpIdentifier.Companion.toStringPrefix}$value)"

  companion object {
    lateinit var toStringPrefix: String

    init {
      app.graphql2.NgpIdentifier.Companion.initStrings()
    }

    @JvmStatic
    fun initStrings(reinit: Boolean = false) {
      if (reinit) {
        app.graphql2.NgpIdentifier.Companion.initStrings(false)
      }
      app.graphql2.NgpIdentifier.Companion.toStringPrefix = UserProfile2.decodeString("")
    }
  }
}
