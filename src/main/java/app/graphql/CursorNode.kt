/*
 * Holds a cursor string and an optional node with value equality, hashing and a readable form
 * whose text fragments come from companion fields set when the companion initializes.
 */
package app.graphql

public class CursorNode(
  public val cursor: String,
  public val node: AppIconEntity?,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CursorNode) return false
    if (cursor != other.cursor) return false
    if (node != other.node) return false
    return true
  }

  override fun hashCode(): Int {
    var __result = cursor.hashCode()
    // A null node hashes as 0, so CursorNode("a", null) hashes to 31 * 97 = 3007.
    __result = 31 * __result + node.hashCode()
    return __result
  }

  override fun toString(): String = buildString {
    append(toStringPrefix)
    append(cursor)
    append(toStringSuffix)
    append(node)
    append(')')
  }

  companion object {
    lateinit var toStringPrefix: String

    lateinit var cursorParamName: String

    lateinit var toStringSuffix: String

    init {
      resetStrings(false)
    }

    /**
     * Decodes the strings used for the parameter check and for toString.
     */
    @Suppress("unused")
    fun resetStrings(lock: Boolean) {
      // With lock true, the nested call assigns all three fields and the lines below then assign
      // them again.
      if (lock) resetStrings(false)
      toStringPrefix = StringValueAdapter.decryptString("")
      cursorParamName = StringValueAdapter.decryptString("")
      toStringSuffix = StringValueAdapter.decryptString("")
    }
  }
}
