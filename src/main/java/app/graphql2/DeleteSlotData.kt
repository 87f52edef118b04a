/*
 * Response data for a slot-deletion mutation, holding one nullable ProgressResult. equals,
 * hashCode and toString all depend on that single field, and a null result hashes to 0.
 */
package app.graphql2

import com.apollographql.apollo3.api.Mutation

class DeleteSlotData(
  val progressDeleteSlot: ProgressResult?,
) : Mutation.Data {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DeleteSlotData) return false
    if (progressDeleteSlot != other.progressDeleteSlot) return false
    return true
  }

  public override fun hashCode(): Int = progressDeleteSlot?.hashCode() ?: 0

  public override fun toString(): String = StringBuilder(prefixLabel)
      .append(progressDeleteSlot).append(')').toString()

  public companion object {
    private lateinit var prefixLabel: String

    // This runs when the class loads and fills prefixLabel before toString can read it; reading
    // that lateinit field earlier would throw UninitializedPropertyAccessException.
    init {
      initStrings(requiresInit = false)
    }

    // Decodes this class's string constants.
    @JvmStatic
    fun initStrings(requiresInit: Boolean) {
      // With true, the nested call assigns prefixLabel first, and this call then assigns it again.
      if (requiresInit) {
        initStrings(false)
      }
      prefixLabel = StringDecoder.decode("")
    }
  }
}
