/*
 * Holds a type name together with a TitleFragment, and toString prints both between fixed labels
 * kept in the companion, ending with a closing parenthesis.
 */
package app.graphql

public data class BasicImageWrapper(
  public val typename: String,
  public val basicImage: TitleFragment,
) {
  public companion object {
    private val prefixLabel: String = StringValueAdapter.decryptString("")

    private val basicImageLabel: String = StringValueAdapter.decryptString("")
  }

  public override fun toString(): String =
      StringBuilder(prefixLabel).append(typename).append(basicImageLabel).append(basicImage).append(')')
          .toString()
}
