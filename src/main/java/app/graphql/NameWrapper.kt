/*
 * Holds one nullable name, and toString prints it after a fixed prefix and closes with a
 * parenthesis.
 */
package app.graphql

public data class NameWrapper(
  public val name: String?,
) {
  public companion object {
    private val prefix: String = StringValueAdapter.decryptString("")
  }

  public override fun toString(): String =
      StringBuilder(prefix).append(name).append(')').toString()
}
