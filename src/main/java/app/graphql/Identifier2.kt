/*
 * Wraps a single id string with equality, hashing and a text form, all based on that id alone.
 */
package app.graphql

public class Identifier2(
  public val id: String,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Identifier2) return false
    if (id != other.id) return false
    return true
  }

  /**
   * Hashing only the id keeps equal objects with equal hashes, since equals compares only id.
   */
  override fun hashCode(): Int = id.hashCode()

  override fun toString(): String = buildString {
    append(toStringPrefix)
    append(id)
    append(')')
  }

  companion object {
    lateinit var idParamName: String

    lateinit var toStringPrefix: String

    init {
      resetStrings(false)
    }

    /**
     * Decodes the strings used for the parameter check and for toString.
     */
    @Suppress("unused")
    fun resetStrings(lock: Boolean) {
      // With lock true, both assignments run twice, once in the nested call.
      if (lock) resetStrings(false)
      idParamName = StringValueAdapter.decryptString("")
      toStringPrefix = StringValueAdapter.decryptString("")
    }
  }
}
