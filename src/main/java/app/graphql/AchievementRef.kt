/*
 * Holds a typename string paired with an AchievementDefinition fragment, and renders both through
 * a toString assembled from companion strings that initStrings assigns when the companion is first
 * loaded.
 */
package app.graphql

import com.netflix.nfgsdk.internal.graphql.data.fragment.AchievementDefinition

public data class AchievementRef(
  public val typename: String,
  public val achievementDefinition: AchievementDefinition,
) {
  /**
   * Reading toStringPrefix or separator loads the companion, whose init block assigns them, so
   * they are set before use; the definition contributes its own toString and the text closes with
   * ")".
   */
  public override fun toString(): String = "$toStringPrefix$typename$separator$achievementDefinition)"

  public companion object {
    internal lateinit var definitionMessage: String
    internal lateinit var separator: String
    internal lateinit var toStringPrefix: String
    internal lateinit var typenameMessage: String

    init {
      initStrings(false)
    }

    @JvmStatic
    public fun initStrings(update: Boolean) {
      // With update true, the false pass runs first and the assignments below then run again, so
      // either way every field ends up assigned.
      if (update) initStrings(false)
      definitionMessage = StringDecoder.decryptString("")
      toStringPrefix = StringDecoder.decryptString("")
      typenameMessage = StringDecoder.decryptString("")
      separator = StringDecoder.decryptString("")
    }
  }
}
