/*
 * Holds a typename paired with a TitleFragment; equality, hashing and text are all built from both
 * fields.
 */
package app.graphql

class TypedImage(val typename: String, val basicImage: TitleFragment) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is TypedImage) return false

    if(typename!=other.typename) return false

    if(basicImage!=other.basicImage) return false

    return true
  }

  /**
   * Combines both hashes with the usual multiplier of 31, so objects that are equal under equals
   * share a hash.
   */
  override fun hashCode(): Int = typename.hashCode()*31+basicImage.hashCode()

  override fun toString(): String = "$prefix$typename$separator$basicImage)"

  companion object {
    val prefix: String = StringValueAdapter.decryptString("")

    val separator: String = StringValueAdapter.decryptString("")
  }
}
