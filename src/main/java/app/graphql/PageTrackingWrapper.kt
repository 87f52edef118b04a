/*
 * Carries a type name, a request id and an optional GameEntityKey, with equality, hashing and
 * toString covering all three fields in that order. The label strings that toString needs are
 * decoded into companion fields when the class loads.
 */
package app.graphql

class PageTrackingWrapper(
    val typename: String,
    val requestId: String,
    val pageTrackingInfo: GameEntityKey?,
) {
  override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PageTrackingWrapper) return false
      if (typename != other.typename) return false
      if (requestId != other.requestId) return false
      if (pageTrackingInfo != other.pageTrackingInfo) return false
      return true
  }
  override fun hashCode(): Int {
    var result = typename.hashCode()
    result = result * 31 + requestId.hashCode()
    // A null pageTrackingInfo contributes 0, so a wrapper without it hashes to (typename * 31 +
    // requestId) * 31.
    result = result * 31 + (pageTrackingInfo?.hashCode() ?: 0)
    return result
  }
  /**
   * Reads requestIdLabel and pageTrackingInfoLabel, which initStrings must have set. A null
   * pageTrackingInfo prints as null.
   */
  override fun toString(): String = toStringPrefix + typename + requestIdLabel + requestId + pageTrackingInfoLabel + pageTrackingInfo + ')'
  companion object {
    lateinit var typenameMessage: String

    lateinit var requestIdMessage: String

    lateinit var requestIdLabel: String

    lateinit var pageTrackingInfoLabel: String

    lateinit var toStringPrefix: String
    init {
      initStrings(false)
    }
    // Decodes the string constants used by this class
    @JvmStatic
    fun initStrings(initialized: Boolean){
      if (initialized) initStrings(false)
      requestIdMessage = StringValueAdapter.decryptString("")
      pageTrackingInfoLabel = StringValueAdapter.decryptString("")
      toStringPrefix = StringValueAdapter.decryptString("")
      typenameMessage = StringValueAdapter.decryptString("")
      requestIdLabel = StringValueAdapter.decryptString("")
    }
  }
}
