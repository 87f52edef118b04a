/*
 * Holds a typename, a unified entity id and an optional TypedGameSummary, with equality and
 * hashing over all three. toString builds its text from companion labels that initLabels sets when
 * the companion is first accessed.
 */
package app.graphql

class GameEntityRef(
  val typename: String,
  val unifiedEntityId: String,
  val onGame: TypedGameSummary?,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GameEntityRef) return false
    if (typename != other.typename) return false
    if (unifiedEntityId != other.unifiedEntityId) return false
    if (onGame != other.onGame) return false
    return true
  }

  /**
   * With onGame null, the hash is 31 * (31 * typename hash + unifiedEntityId hash).
   */
  override fun hashCode(): Int {
    var result = typename.hashCode()
    result = 31 * result + unifiedEntityId.hashCode()
    result = 31 * result + (onGame?.hashCode() ?: 0)
    return result
  }

  /**
   * Appends toStringPrefix, separatorLabel and closingLabel in that order, then onGame and a
   * closing parenthesis. StringBuilder.append prints a null onGame as "null".
   */
  override fun toString(): String =
    StringBuilder(toStringPrefix).append(typename).append(separatorLabel).append(unifiedEntityId).append(closingLabel).append(onGame)
        .append(')').toString()

  companion object {
    lateinit var typenameLabel: String

    lateinit var toStringPrefix: String

    lateinit var separatorLabel: String

    lateinit var unifiedIdLabel: String

    lateinit var closingLabel: String

    init {
      initLabels()
    }

    // When enforcePreDecrypt is true, the body first runs once with false, so each label is
    // assigned twice.
    fun initLabels(enforcePreDecrypt: Boolean = false) {
      if (enforcePreDecrypt) {
        initLabels()
      }
      typenameLabel = StringDecoder2.decryptString("")
      toStringPrefix = StringDecoder2.decryptString("")
      separatorLabel = StringDecoder2.decryptString("")
      unifiedIdLabel = StringDecoder2.decryptString("")
      closingLabel = StringDecoder2.decryptString("")
    }

  }
}
