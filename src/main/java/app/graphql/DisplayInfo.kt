/*
 * Carries three optional display fields with value equality. equals checks id, displayName and
 * isDisplayable in turn, and hashCode folds them together by multiplying by 31.
 */
package app.graphql

import app.codec.StringCodec

public class DisplayInfo(
  public val id: Int?,
  public val displayName: String?,
  public val isDisplayable: Boolean?,
) {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DisplayInfo) return false
    if (id != other.id) return false
    if (displayName != other.displayName) return false
    if (isDisplayable != other.isDisplayable) return false
    return true
  }

  public override fun hashCode(): Int {
    // Each property is nullable, so a null contributes 0; for example, all three null gives 31 *
    // (31 * 0 + 0) + 0 = 0.
    var result = id.hashCode()
    result = 31 * result + displayName.hashCode()
    result = 31 * result + isDisplayable.hashCode()
    return result
  }

  public override fun toString(): String =
      """${displayInfoPrefix}$id$displayNameMessage$displayName$isDisplayableMessage$isDisplayable)"""

  companion object {
    init {
      // Fills the prefix and message pieces before toString can use them.
      initStrings(false)
    }

    internal lateinit var displayInfoPrefix: String

    internal lateinit var displayNameMessage: String

    internal lateinit var isDisplayableMessage: String

    @JvmStatic
    fun initStrings(reload: Boolean) {
      if (reload) {
        initStrings(false)
      }
      displayInfoPrefix = StringCodec.decode("")

      displayNameMessage = StringCodec.decode("")

      isDisplayableMessage = StringCodec.decode("")
    }
  }
}
